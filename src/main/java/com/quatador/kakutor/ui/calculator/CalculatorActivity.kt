/*
 * Runs a calculator screen whose on-screen keypad edits a single text field holding the whole
 * expression, with "+" and "-" on their own lines and "x" and "/" between spaces. Every key press
 * is queued and run at once, then edits the text. A TextWatcher parses the whole text again on
 * each change into _inputHistory (finished operands, each with the operator before it), the
 * pending operand _editableTextNumber and its operator _operatorSelected. It evaluates them with
 * division and multiplication first, rewrites the field in formatted form and shows the total.
 * Submitting records the expression in history through the view model, and either collapses it to
 * its total or returns the total to the caller.
 */
package com.quatador.kakutor.ui.calculator

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.quatador.kakutor.R
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.app.AppContext
import com.quatador.kakutor.constants.CKArithmeticsOperator
import com.quatador.kakutor.constants.ConstantValues
import com.quatador.kakutor.databaseV2.entities.CalculatorHistory
import com.quatador.kakutor.databinding.ActivityCalculatorBinding
import com.quatador.kakutor.model.widget.CKValueModel
import com.quatador.kakutor.util.FormatterUtil
import com.quatador.kakutor.util.FormatterUtil.toDecimalString
import com.quatador.kakutor.util.FormatterUtil.toSeparateDecimalNumber
import java.text.DecimalFormat
import java.util.LinkedList
import java.util.Queue
import kotlin.math.roundToLong

class CalculatorActivity : AppActivity() {

	private lateinit var binding: ActivityCalculatorBinding
	var isFinishCalculation = false
	/**
	 * Last accepted total, shown in tvTotal and read by performSubmit.
	 */
	private var totalValue = 0.0

	/**
	 * Finished operands in typed order, each paired with the operator that precedes it. The
	 * watcher rebuilds it from the text on every change. The first entry's operator is not applied
	 * in the sum.
	 */
	private val _inputHistory: MutableList<CKValueModel> = mutableListOf()
	private val _historyList: MutableList<CalculatorHistory> = mutableListOf()
	/**
	 * Operand being typed, as plain digits with "." as decimal point and no grouping. Empty means
	 * no digit has been typed since the last operator. Every assignment is logged.
	 */
	private var _editableTextNumber: String = ""
		set(value) {
			field = value
			printLog(value)
		}

	/**
	 * Operator that will be stored with _editableTextNumber when the next operator commits it.
	 * Reset to ADDITION by clear and "=".
	 */
	private var _operatorSelected = CKArithmeticsOperator.ADDITION

	/**
	 * Key actions run in the order offered. Each click offers one action and drains the queue
	 * straight away on the main thread.
	 */
	private val functionQueue: Queue<() -> Unit> = LinkedList()

	private fun onEvaluated(totalValue: Double) {
		// Reached only from startEvaluation, which already rejects totals above the limit and NaN.
		// So this guard only catches a total exactly equal to MAX_TOTAL_VALUE: it shows the toast
		// and keeps the previous total.
		if (totalValue >= MAX_TOTAL_VALUE && !totalValue.isInfinite() && !totalValue.isNaN()) {
			Toast.makeText(
				this,
				"Nominal Perhitungan Melampaui Batas",
				Toast.LENGTH_SHORT
			).show()
		}
		this.totalValue = if (totalValue >= MAX_TOTAL_VALUE) this.totalValue else totalValue
		binding.tvTotal.text = this.totalValue.toSeparateDecimalNumber()

		notifyHistoryHasChange()
	}

	/**
	 * Reveals the result area and replaces the field with the canonical expression from
	 * getInputHistory. When called from the watcher, the watcher is detached, so this setText does
	 * not re-enter it.
	 */
	private fun notifyHistoryHasChange() {
		binding.divider.visibility = View.VISIBLE
		binding.result.visibility = View.VISIBLE

		isFinishCalculation = true
		val result = getInputHistory()
		binding.edtNominal.editText?.setText(result)
	}

	/**
	 * Converts the typed decimal comma to a point, then validates and evaluates. If the token is
	 * invalid or the result exceeds the limit, it evaluates beforeValue (the same token before the
	 * edit) instead, so state falls back to the last good number. That fallback call passes no
	 * beforeValue, so the recursion stops after one level.
	 */
	private fun startEvaluation(newInput: String, beforeValue: String? = null) {
		val pureNewInput = newInput.replace(",", ".")
		if (pureNewInput.isValidInput() == false) {
			beforeValue?.let {
				startEvaluation(it)
			}
			return
		}

		val calculationResult = makeCalculation(pureNewInput)
		if (isTotalValueValid(calculationResult).not()) {
			beforeValue?.let {
				startEvaluation(it)
			}
			Toast.makeText(
				this,
				"Nominal Perhitungan Melampaui Batas",
				Toast.LENGTH_SHORT
			).show()
			return
		}
		// Only accepted input becomes the pending operand.
		this@CalculatorActivity._editableTextNumber = pureNewInput

		onEvaluated(calculationResult)
	}

	private val viewModel: CalculatorViewModel by viewModelsFactory {
		CalculatorViewModel(application)
	}

	/**
	 * Inserts a chosen history entry at the cursor. The insert fires the watcher, which parses and
	 * evaluates the new text.
	 */
	private fun applyHistory(value: String) {
		binding.edtNominal.editText?.apply {
			text.insert(selectionStart, value)
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = ActivityCalculatorBinding.inflate(layoutInflater)
		setContentView(binding.root)

		// The divider and result stay hidden until the first evaluation reveals them.
		binding.divider.visibility = View.GONE
		binding.result.visibility = View.GONE

		binding.toolbar.pageTitle.text = getString(R.string.kalkulator)
		binding.toolbar.pageTitle.setTextColor(getColor(R.color.green_80))
		binding.toolbar.toolbarAdditionalAction.apply {
			setImageDrawable(ContextCompat.getDrawable(appContext, R.drawable.ic_history_payment))
			setColorFilter(getColor(R.color.green_80))
			setOnClickListener {
				binding.layoutHistory.visibility = View.VISIBLE
			}
		}

		// The dialog receives _historyList itself; the observer below refills that same list.
		val calculatorHistoryDialog = CalculatorHistoryDialog(_historyList,
			listenerOnSelected = {
				applyHistory(it)
				binding.layoutHistory.visibility = View.GONE
			},
			onResetHistory = {
				viewModel.resetHistory()
				binding.layoutHistory.visibility = View.GONE
			}
		)

		binding.edtNominal.editText?.addTextChangedListener(calculatorWatcher)

		// Replaces the one the system restores on a re-creation, which has lost its callbacks.
		supportFragmentManager.beginTransaction()
			.replace(R.id.layout_history, calculatorHistoryDialog)
			.commitNow()

		// Keeps the system keyboard closed so input comes only from the keypad views.
		binding.edtNominal.editText?.showSoftInputOnFocus = false
		binding.historyScrollView.setOnClickListener {
			binding.layoutHistory.visibility = View.GONE
		}
		binding.edtNominal.editText?.requestFocus()
		binding.keyboardView.apply {
			key000.numericListener()
			key0.numericListener()
			key1.numericListener()
			key2.numericListener()
			key3.numericListener()
			key4.numericListener()
			key5.numericListener()
			key6.numericListener()
			key7.numericListener()
			key8.numericListener()
			key9.numericListener()

			keyAddition.operatorListener()
			keySubtraction.operatorListener()
			keyMultiplication.operatorListener()
			keyDivision.operatorListener()
			keyPercentage.operatorListener()

			keySubmit.otherKeyListener()
			keyBackspace.otherKeyListener()
			keyClear.otherKeyListener()
			keyComma.otherKeyListener()
		}

		binding.submit.otherKeyListener()

		// Only a positive value pre-fills the expression. Zero or a missing extra leaves the field
		// empty.
		val initValue: Double = intent.getDoubleExtra(CALCULATOR_INIT, 0.0)
		if (initValue > 0.0) {
			startEvaluation(initValue.toDecimalString())
		}
		binding.edtNominal.editText?.apply {
			setSelection(text.length)
		}

		// Replaces the list contents in place, then tells the dialog.
		viewModel.listHistory.observe(this) {
			it?.let {
				_historyList.clear()
				_historyList.addAll(it)
				calculatorHistoryDialog.onChangeHistoryList(_historyList)
			}
		}
		viewModel.getListHistory()
	}

	/**
	 * Each key type queues its handler with the clicked view's id, so one handler can tell keys
	 * apart.
	 */
	private fun View.numericListener() {
		setOnClickListener {
			functionQueue.offer {
				numericKeyListener(id)
			}
			processQueue()
		}
	}

	private fun View.operatorListener() {
		setOnClickListener {
			functionQueue.offer {
				operatorKeyListener(id)
			}
			processQueue()
		}
	}

	private fun View.otherKeyListener() {
		setOnClickListener {
			functionQueue.offer {
				otherKeyListener(id)
			}
			processQueue()
		}
	}

	/**
	 * Removes one action per call and recurses until the queue is empty.
	 */
	private fun processQueue() {
		if (functionQueue.isNotEmpty()) {
			val function = functionQueue.poll()
			function?.invoke()
			processQueue()
		}
	}

	/**
	 * Before a digit is inserted, a cursor touching an operator symbol is moved out of its
	 * padding. In "5\n+\n3", a cursor at 2 (just before "+") moves to 1, the end of "5", and a
	 * cursor at 3 (just after "+") moves to 4, the start of "3".
	 */
	private fun numericKeyListener(id: Int) {
		var currentCursor = binding.edtNominal.editText!!.selectionStart
		val output = binding.edtNominal.editText!!.text.toString()

		if (output.isNotEmpty() && currentCursor < output.length) {
			binding.edtNominal.editText?.apply {
				when {
					MAP_OF_OPERATOR.containsKey(output[currentCursor].toString()) -> currentCursor--
					currentCursor > 0 && MAP_OF_OPERATOR.containsKey(output[currentCursor - 1].toString()) -> currentCursor++
				}
				setSelection(currentCursor)
			}
		}

		val nominalText = when (id) {
			R.id.key_0 -> "0"

			// "000" only once a number has been started; otherwise it types a single "0".
			R.id.key_000 -> if (_editableTextNumber.isNotEmpty()
			) "000" else "0"

			R.id.key_1 -> "1"

			R.id.key_2 -> "2"

			R.id.key_3 -> "3"

			R.id.key_4 -> "4"

			R.id.key_5 -> "5"

			R.id.key_6 -> "6"

			R.id.key_7 -> "7"

			R.id.key_8 -> "8"

			R.id.key_9 -> "9"

			else -> ""
		}

		/**
		 * empty string means no key is selected unexpectedly
		 */
		if (nominalText.isEmpty()
		) {
			return
		}

		// A pending "0" accepts no further zeros, so the text never starts with "00".
		if (_editableTextNumber == "0"
		) {
			when (nominalText) {
				"0", "000" -> return
			}
		}

		// The insert fires the watcher, which parses the new text and evaluates it.
		binding.edtNominal.editText?.text?.insert(
			binding.edtNominal.editText!!.selectionStart,
			nominalText
		)
	}

	private fun operatorKeyListener(id: Int) {
		val currentCursor = binding.edtNominal.editText!!.selectionEnd
		val output = binding.edtNominal.editText?.text.toString()

		// The tokens up to the cursor give the index of the token the cursor is in. For "12 x 3"
		// with the cursor after "1", the prefix gives ["1"] at index 0, so previousInputNumber is
		// the whole token "12".
		val outputSplitted = output.replace("\n", " ").substring(0, currentCursor)
			.split(" ")
		val previousInputNumber = output.replace("\n", " ").split(" ")[outputSplitted.lastIndex]

		val inputOperator = when (id) {
			R.id.key_addition -> CKArithmeticsOperator.ADDITION

			R.id.key_subtraction -> CKArithmeticsOperator.SUBTRACTION

			R.id.key_multiplication -> CKArithmeticsOperator.MULTIPLICATION

			R.id.key_division -> CKArithmeticsOperator.DIVISION

			R.id.key_percentage -> CKArithmeticsOperator.PERCENTAGE

			else -> return
		}

		// Percent replaces the token under the cursor with its value divided by 100. Grouping dots
		// are removed and the comma is read as a point first, so "1.500" becomes 15. A fraction is
		// formatted with at most two decimals and any point is turned into a comma.
		if (inputOperator == CKArithmeticsOperator.PERCENTAGE) {
			if (previousInputNumber.isEmpty()) {
				binding.edtNominal.editText?.text?.insert(currentCursor, "0,1")
			} else {
				val percentedNumber =
					FormatterUtil.stringToDouble(previousInputNumber.replace(".", "").replace(",", ".")) / 100

				val isDecimal = percentedNumber.mod(1.0) != 0.0
				val percentedNumberText = when (isDecimal) {
					true -> DecimalFormat("#.##").format(percentedNumber)
					false -> percentedNumber.roundToLong().toString()
				}

				// Bounds of the token around the cursor, with newlines treated as spaces so both
				// operator paddings separate tokens. With no following separator, the end is the
				// text length.
				val startIndex = output.replace("\n", " ", false)
					.lastIndexOf(" ", currentCursor - 1, false).plus(1)
				val endIndex =
					output.replace("\n", " ", false).indexOf(" ", currentCursor, false)
						.takeIf { it != -1 } ?: output.length
				binding.edtNominal.editText?.text?.replace(
					startIndex, endIndex, percentedNumberText.replace(".", ",")
				)
			}
		} else {
			// No operator may be placed at the very start of the text.
			if (currentCursor == 0) return

			// With no pending operand, the key can only swap an operator that ends at the cursor.
			// For example, " x " becomes "\n+\n" and the pending operator becomes ADDITION.
			if (_editableTextNumber.isEmpty()
			) {
				if (currentCursor >= 3 && OPERATOR_MAP.containsValue(output.substring(currentCursor - 3, currentCursor))) {
					_operatorSelected = inputOperator
					binding.edtNominal.editText?.text?.replace(
						currentCursor - 3, currentCursor, OPERATOR_MAP[inputOperator]
					)
				}
				return
			}

			// If the cursor sits just after a full three-character operator, that operator is
			// swapped instead of adding a second one.
			if (currentCursor >= 3 && OPERATOR_MAP.containsValue(
				output.substring(
						currentCursor - 3,
						currentCursor
					)
				)
			) {
				binding.edtNominal.editText?.text?.replace(
					currentCursor - 3, currentCursor, OPERATOR_MAP[inputOperator]
				)
				return
			}

			// Same swap for an operator that starts at the cursor.
			if (currentCursor + 3 <= output.length && OPERATOR_MAP.containsValue(
				output.substring(
						currentCursor, currentCursor + 3
					)
				)
			) {
				binding.edtNominal.editText?.text?.replace(
					currentCursor, currentCursor + 3, OPERATOR_MAP[inputOperator]
				)
				return
			}

			// The cursor is inside an operator's padding, just after its symbol. The range from
			// two before to one after covers the whole three characters.
			if (output[currentCursor - 1].toString() in MAP_OF_OPERATOR) {
				binding.edtNominal.editText?.text?.replace(
					currentCursor - 2, currentCursor + 1, OPERATOR_MAP[inputOperator]
				)
			} else {
				// The cursor is inside the padding, just before the symbol, so the range from one
				// before to two after covers the operator.
				if (currentCursor + 1 <= output.length && output[currentCursor].toString() in MAP_OF_OPERATOR) {
					binding.edtNominal.editText?.apply {
						text.replace(currentCursor - 1, currentCursor + 2, OPERATOR_MAP[inputOperator])
					}
				} else {
					// Normal case: commits the pending operand with its preceding operator and
					// starts a new one under the new operator. Inserting the padded symbol then
					// fires the watcher.
					val lastInputNumber = _editableTextNumber
					val lastOperator = _operatorSelected

					_editableTextNumber = ""
					_operatorSelected = inputOperator
					val savedTextNominal =
						CKValueModel(lastOperator, lastInputNumber)

					_inputHistory.add(savedTextNominal)
					binding.edtNominal.editText?.apply {
						text.insert(selectionStart, OPERATOR_MAP[inputOperator])
					}
				}
			}
		}
	}

	private fun otherKeyListener(id: Int) {
		var currentCursor = binding.edtNominal.editText!!.selectionEnd
		val output = binding.edtNominal.editText?.text.toString()

		val outputSplitted = output.replace("\n", " ", false).split(" ")
		val cursorSubstring = output.substring(0, currentCursor)
		val lastCursorSubstringSplitted =
			cursorSubstring.replace("\n", " ").split(" ")
		// Token the cursor is in, found as in operatorKeyListener. isFirstInput is true when that
		// token is the last one in the text.
		val previousInputNumber = outputSplitted[lastCursorSubstringSplitted.lastIndex]
		val isFirstInput = outputSplitted.lastIndex == lastCursorSubstringSplitted.lastIndex

		// Do nothing because no change
		when {
			currentCursor == 0 -> {}
			output[currentCursor - 1].toString() == "," -> {}
			previousInputNumber.contains("-") && previousInputNumber.contains("[0-9]") -> {}
		}

		/**
		 * Prevent cursor from moving in operator area
		 */
		if (output.isNotEmpty() && currentCursor < output.length) {
			binding.edtNominal.editText?.apply {
				when {
					MAP_OF_OPERATOR.containsKey(output[currentCursor].toString()) -> currentCursor--
					currentCursor > 0 && MAP_OF_OPERATOR.containsKey(output[currentCursor - 1].toString()) -> currentCursor++
				}
				setSelection(currentCursor)
			}
			currentCursor = binding.edtNominal.editText!!.selectionEnd
		}

		when (id) {
			// An empty pending operand gets "0,", and a comma is added only if the token has none,
			// so each number has at most one decimal comma.
			R.id.key_comma -> when {
				_editableTextNumber.isEmpty()
				-> binding.edtNominal.editText?.text?.insert(
					currentCursor, "0,"
				)
				previousInputNumber.contains(",").not() -> binding.edtNominal.editText?.text?.insert(
					currentCursor, ","
				)
			}

			// The keypad "=" key keeps the screen open, while the separate submit button returns
			// the total and closes it.
			R.id.key_submit -> performSubmit(finish = false)

			R.id.submit -> performSubmit()

			R.id.key_clear -> {
				performClearEvaluation()
			}

			R.id.key_backspace -> {
				when {
					currentCursor == 0 -> {}
					// Deleting the only digit of a token that is neither first nor last also
					// removes the operator before it. In "5\n+\n3 x 2" with the cursor after "3",
					// positions 1 to 5 ("\n+\n3") go, leaving "5 x 2".
					!isFirstInput && previousInputNumber.length == 1 && lastCursorSubstringSplitted.lastIndex > 0 && MAP_OF_OPERATOR.containsKey(
						previousInputNumber
					).not() -> binding.edtNominal.editText?.text?.delete(
						currentCursor - 4, currentCursor
					)
					// Deleting the only digit of the first token also removes the operator after
					// it. In "3 x 2" with the cursor after "3", "3 x " is removed, leaving "2".
					lastCursorSubstringSplitted.lastIndex == 0 && previousInputNumber.length == 1 && _inputHistory.isNotEmpty() -> binding.edtNominal.editText?.apply {
						text.delete(
							currentCursor - 1,
							currentCursor + 3
						)
					}
					// The cursor follows a full operator, so all three characters are deleted
					// together.
					currentCursor >= 3 && OPERATOR_MAP.containsValue(
							output.substring(
							currentCursor - 3,
							currentCursor
						)
					) -> binding.edtNominal.editText?.apply {
						text.delete(
							currentCursor - 3,
							currentCursor
						)
					}
					output.isNotEmpty() && currentCursor > 0 -> {
						// The cursor sits just after a symbol inside its padding, so the padded
						// operator around it is deleted.
						if (MAP_OF_OPERATOR.containsKey(output[currentCursor - 1].toString())) {
							binding.edtNominal.editText?.apply {
								text.delete(
									currentCursor - 2,
									currentCursor + 1
								)
							}
						} else {
							binding.edtNominal.editText?.apply {
								text.delete(currentCursor - 1, currentCursor)
							}
						}
					}
				}
			}
		}
	}

	/**
	 * With no finished operands the result is the pending number alone, and a lone "-" counts as
	 * 0. Otherwise the pending number is formatted and turned back into plain point-decimal text,
	 * then appended with its operator.
	 */
	private fun makeCalculation(lastInputNumber: String): Double {
		val totalNumbers: MutableList<CKValueModel> = mutableListOf()
		return if (_inputHistory.isEmpty()
		) {
			val sanitizedNumber = lastInputNumber.takeUnless { it == "-" } ?: "0"
			FormatterUtil.stringToDouble(sanitizedNumber)
		} else {
			totalNumbers.addAll(_inputHistory)

			if (lastInputNumber.isNotEmpty()
			) {
				val inputNumber = FormatterUtil.stringToDouble(lastInputNumber)

				val currentNumber =
					CKValueModel(_operatorSelected, inputNumber.toSeparateDecimalNumber().replace(".","").replace(",","."))
				totalNumbers.add(currentNumber)
			}

			printLog("All Input Values: $totalNumbers")

			// Divisions and multiplications are folded left to right, then everything is summed.
			// For example, [+10, /2, x5] becomes [+5, x5], then [+25], and then 25.
			totalNumbers
				.calculateDivisionPriority()
				.calculateMultiplyPriority()
				.calculateEverything()
		}
	}

	/**
	 * The first entry's value is added as is, whatever its operator. After that, SUBTRACTION
	 * entries are subtracted and all others are added, so [10, -3, +2] gives 9.
	 */
	private fun List<CKValueModel>.calculateEverything(): Double {
		if (isEmpty()) {
			return 0.0
		}
		var accumulatedResult = 0.0

		forEachIndexed { index, calculatorNumber ->
			when {
				index == 0 -> accumulatedResult += calculatorNumber.textNumber.toDouble()
				else -> accumulatedResult += when (calculatorNumber.operator) {
					CKArithmeticsOperator.SUBTRACTION -> calculatorNumber.textNumber.toDouble() * -1
					else -> calculatorNumber.textNumber.toDouble()
				}
			}
		}

		return accumulatedResult
	}

	/**
	 * Folds each MULTIPLICATION entry into the entry before it, keeping that entry's operator, so
	 * [+2, -3, x4] becomes [+2, -12] and sums to -10. It does nothing if the division pass already
	 * folded the multiplications.
	 */
	private fun List<CKValueModel>.calculateMultiplyPriority(): List<CKValueModel> {
		firstOrNull { it.operator == CKArithmeticsOperator.MULTIPLICATION }
			?: return this

		val modifiedOutput = mutableListOf<CKValueModel>()

		forEachIndexed { index, calculatorItem ->
			run {
				if (calculatorItem.operator != CKArithmeticsOperator.MULTIPLICATION || index <= 0) {
					modifiedOutput.add(calculatorItem)
				} else {
					val lastUnprocessed = modifiedOutput[modifiedOutput.lastIndex]

					val newProcessedNumber = doSingleCalculation(
						lastUnprocessed.textNumber,
						calculatorItem.textNumber,
						CKArithmeticsOperator.MULTIPLICATION
					)

					modifiedOutput[modifiedOutput.lastIndex] =
						CKValueModel(lastUnprocessed.operator, newProcessedNumber)
				}
			}
		}

		return modifiedOutput
	}

	/**
	 * Runs only when a division is present; it then folds both divisions and multiplications left
	 * to right, so 8 / 2 x 3 gives 12.
	 */
	private fun List<CKValueModel>.calculateDivisionPriority(): List<CKValueModel> {
		firstOrNull { it.operator == CKArithmeticsOperator.DIVISION }
			?: return this

		val modifiedOutput = mutableListOf<CKValueModel>()

		forEachIndexed { index, calculatorItem ->
			run {
				// && binds tighter than ||: entries other than division or multiplication, and
				// always the first entry, are kept unchanged.
				if (calculatorItem.operator != CKArithmeticsOperator.DIVISION && calculatorItem.operator != CKArithmeticsOperator.MULTIPLICATION || index <= 0) {
					modifiedOutput.add(this@calculateDivisionPriority[index])
				} else {
					val lastUnprocessed = modifiedOutput[modifiedOutput.lastIndex]

					val newProcessedNumber = doSingleCalculation(
						lastUnprocessed.textNumber,
						calculatorItem.textNumber,
						calculatorItem.operator
					)

					modifiedOutput[modifiedOutput.lastIndex] =
						CKValueModel(lastUnprocessed.operator, newProcessedNumber)
				}
			}
		}

		return modifiedOutput
	}

	/**
	 * Works in Double, so a division by zero gives Infinity or NaN rather than throwing. The
	 * result is returned as text, in Double.toString form.
	 */
	private fun doSingleCalculation(
		firstNumber: String, secondNumber: String, operator: CKArithmeticsOperator
	): String {
		val firstNumberDouble = FormatterUtil.stringToDouble(firstNumber)
		val secondNumberDouble = FormatterUtil.stringToDouble(secondNumber)

		val singleCalculationResultString = when (operator) {
			CKArithmeticsOperator.MULTIPLICATION -> (firstNumberDouble * secondNumberDouble).toString()
			CKArithmeticsOperator.DIVISION -> (firstNumberDouble / secondNumberDouble).toString()
			CKArithmeticsOperator.ADDITION -> (firstNumberDouble + secondNumberDouble).toString()
			else -> (firstNumberDouble - secondNumberDouble).toString()
		}

		printLog(
			"$firstNumberDouble ${
				OPERATOR_MAP[operator]
			} $secondNumberDouble = $singleCalculationResultString"
		)

		return singleCalculationResultString
	}

	/**
	 * Rebuilds the display text: each finished operand is formatted and preceded by its padded
	 * operator, except the first. The pending operand goes last, after _operatorSelected. An empty
	 * pending operand leaves the text ending with the operator.
	 */
	private fun getInputHistory(): String {
		val nominalText = StringBuilder()

		_inputHistory.forEachIndexed { index, calculatorNumber ->
			val number = FormatterUtil.toSeparateDecimalNumber(FormatterUtil.stringToDouble(calculatorNumber.textNumber))
			if (index == 0) {
				nominalText.append(number)
			} else {
				nominalText.append(OPERATOR_MAP[calculatorNumber.operator]).append(number)
			}
		}

		val lastInputNumberFormatted = when {
			_editableTextNumber.isEmpty()
			-> ""
			// The decimal part is kept as typed, so a just-typed comma survives: "12." becomes
			// "12," rather than being formatted away.
			DECIMAL_PERIOD in _editableTextNumber -> {
				val split = _editableTextNumber.split(DECIMAL_PERIOD)
				val base = FormatterUtil.longToSeparateNumber(FormatterUtil.stringToLong(split[0]))
				val decimal = split[1]
				"$base,$decimal"
			}
			else -> {
				val sanitizedNumber = _editableTextNumber.takeUnless { it == "-" } ?: "0"
				FormatterUtil.toSeparateDecimalNumber(FormatterUtil.stringToDouble(sanitizedNumber))
			}
		}

		if (nominalText.isEmpty()) {
			nominalText.append(lastInputNumberFormatted)
		} else {
			nominalText.append(OPERATOR_MAP[_operatorSelected]).append(lastInputNumberFormatted)
		}
		return nominalText.toString()
	}

	/**
	 * Rejects more than two decimal digits. Also rejects an integer part longer than
	 * MAX_CALCULATOR_LENGTH, counting any sign, and shows a toast for that.
	 */
	private fun String.isValidInput(): Boolean {
		var integerText: String = this
		if (this.contains(DECIMAL_PERIOD)) {
			val split = this.split(DECIMAL_PERIOD)
			val decimal = split[1]
			if (decimal.length > 2) {
				return false
			}
			integerText = split[0]
		}

		if(integerText.length > ConstantValues.MAX_CALCULATOR_LENGTH) {
			Toast.makeText(
				this@CalculatorActivity,
				"Nominal Perhitungan Melampaui Batas",
				Toast.LENGTH_SHORT
			).show()
		}
		return integerText.length <= ConstantValues.MAX_CALCULATOR_LENGTH
	}

	private fun trimNumber(value: String): String {
		if (value.startsWith("0.")) return value

		var newValue = value
		while (newValue.startsWith("0") && newValue.length > 1) {
			newValue = newValue.substring(1)
		}
		return newValue
	}

	private fun performSubmit(finish: Boolean = true) {
		// The expression and total are stored in history before either mode runs.
		viewModel.insertHistory(getInputHistory(), FormatterUtil.toSeparateDecimalNumber(totalValue))

		if (finish) {
			if (totalValue.isInfinite()) {
				// Infinite or NaN totals show an error and keep the screen open; otherwise the
				// total is returned under "data" with CALCULATOR_RESULT as "action".
				binding.root.showPopupWarning("Anda tidak bisa membuat transaksi dengan nominal tak terhingga", AppContext.PopupState.ERROR)
			} else if (totalValue.isNaN()) {
				binding.root.showPopupWarning("Anda tidak bisa membuat transaksi dengan nominal NaN", AppContext.PopupState.ERROR)
			} else {
				setResult(RESULT_OK, Intent().putExtra("action", CALCULATOR_RESULT).putExtra("data", totalValue))
				finish()
			}
		} else {
			// "=" collapses the expression into its total. The pending number takes the
			// plain decimal form, for example "1500.0". setText triggers the watcher to parse
			// the total again.
			_inputHistory.clear()
			_operatorSelected = CKArithmeticsOperator.ADDITION

			binding.edtNominal.editText?.setText(totalValue.toSeparateDecimalNumber())
			// Set after setText so it replaces whatever the watcher parsed from the formatted
			// total.
			_editableTextNumber = if (totalValue.isFinite()) totalValue.toBigDecimal().toPlainString() else totalValue.toString()

			binding.edtNominal.editText?.apply {
				setSelection(text.length)
			}
		}
	}

	/**
	 * State is reset before the text is cleared, so the watcher parses the empty text against
	 * empty state.
	 */
	private fun performClearEvaluation() {
		_inputHistory.clear()
		_editableTextNumber = ""
		binding.tvTotal.text = ""
		_operatorSelected = CKArithmeticsOperator.ADDITION

		binding.edtNominal.editText?.setText("")
	}

	/**
	 * Every message goes to Log.i under the CALCULATION tag; logType only labels the text.
	 */
	private fun printLog(message: String, logType: String = "DEBUG") {
		Log.i(
			"CALCULATION", "\n" +
					"Log type: $logType" + "\n" +
					message + "\n"
		)
	}

	/**
	 * On every change it detaches itself so its own rewrites do not re-enter, clears _inputHistory
	 * and replays the tokens left to right. Operator tokens commit the pending operand, and number
	 * tokens are evaluated with the matching old token as fallback. It reattaches on both exits.
	 */
	val calculatorWatcher = object : TextWatcher {
		// beforeText is the text at the start of onTextChanged, used to shift the cursor.
		// beforeValue is the text before the edit, taken in beforeTextChanged.
		var beforeText = ""
		var beforeValue = ""

		override fun beforeTextChanged(value: CharSequence?, start: Int, count: Int, after: Int) {
			beforeValue = value.toString()
		}

		override fun onTextChanged(value: CharSequence?, start: Int, before: Int, count: Int) {
			binding.edtNominal.editText?.removeTextChangedListener(this)
			beforeText = value.toString()
			_inputHistory.clear()
			val cursorPosition = binding.edtNominal.editText?.selectionStart

			val newSplittedNominalText = value.toString()
				.replace("\n"," ").split(" ")

			val oldSplittedNominalText = beforeValue
				.replace("\n"," ").split(" ")

			newSplittedNominalText.forEachIndexed { newIndex, value ->
				if (MAP_OF_OPERATOR.containsKey(value)) {
					val newOperator = MAP_OF_OPERATOR.getValue(value)

					// An operator with no pending operand, such as two operators in a row, only
					// updates the operator and rewrites the text. The rest of the tokens and the
					// cursor correction are skipped.
					if (_editableTextNumber.isEmpty()
					) {
						_operatorSelected = newOperator
						notifyHistoryHasChange()
						binding.edtNominal.editText?.addTextChangedListener(this)
						return
					}

					val lastInputNumber = _editableTextNumber
					val lastInputOperator = _operatorSelected

					_editableTextNumber = ""
					_operatorSelected = newOperator
					val savedTextNominal =
						CKValueModel(
							lastInputOperator,
							lastInputNumber
						)

					_inputHistory.add(savedTextNominal)
				} else {
					// Token at the same position in the text before the edit, without grouping
					// dots. It is null when the new text has more tokens.
					val oldValue = if (newIndex <= oldSplittedNominalText.lastIndex) {
						oldSplittedNominalText[newIndex].replace(".", "")
					} else {
						null
					}

					// Keep at most two digits after the decimal comma
					val useValue = if (value.replace(
							".",
							""
						).contains(",") && value.replace(".", "").substring(
							value.replace(
								".",
								""
							).indexOf(",") + 1
						).length > 2
					) {
						// Drops only the last character, so "12,345" becomes "12,34".
						value.replace(".", "").dropLast(1)
					} else {
						value.replace(".", "")
					}

					// Each call sees _inputHistory built from the earlier tokens, and each one
					// rewrites the field through notifyHistoryHasChange.
					startEvaluation(useValue, oldValue)
				}
			}

			// Shifts the old cursor by the change in length, so typing "12345" with the cursor at
			// 5 and getting "12.345" puts it at 6. A negative position is clamped to 0.
			binding.edtNominal.editText?.apply {
				val difference = text.length - beforeText.length
				val newPosition = cursorPosition?.plus(difference)?.let { if (it >= 0) it else 0 }
				setSelection(newPosition ?: text.length)
			}

			binding.edtNominal.editText?.addTextChangedListener(this)
		}

		override fun afterTextChanged(p0: Editable?) {}

	}

	companion object {
		const val EXTRA_RESULT = "extra_result"
		private const val DECIMAL_PERIOD = "."
		/**
		 * startEvaluation rejects totals above this value; a total equal to it passes there, but
		 * onEvaluated keeps the previous total.
		 */
		private const val MAX_TOTAL_VALUE = 9.99999999999E9

		const val CALCULATOR_RESULT = "CALCULATOR_RESULT"
		const val CALCULATOR_INIT = "CALCULATOR_INIT"

		/**
		 * Display forms of the operators. Plus and minus start their own line, and "x" and "/" sit
		 * between spaces. Because parsing turns newlines into spaces, each symbol becomes its own
		 * token. The three-character width is what the swap and backspace ranges depend on.
		 */
		private val OPERATOR_MAP = mapOf(
			CKArithmeticsOperator.ADDITION to "\n+\n",
			CKArithmeticsOperator.SUBTRACTION to "\n-\n",
			CKArithmeticsOperator.MULTIPLICATION to " x ",
			CKArithmeticsOperator.DIVISION to " / ",
			CKArithmeticsOperator.PERCENTAGE to "%"
		)

		/**
		 * Reverse lookup from a bare symbol, used to spot operator tokens and symbol characters
		 * next to the cursor.
		 */
		private val MAP_OF_OPERATOR = mapOf(
			"+" to CKArithmeticsOperator.ADDITION,
			"-" to CKArithmeticsOperator.SUBTRACTION,
			"x" to CKArithmeticsOperator.MULTIPLICATION,
			"/" to CKArithmeticsOperator.DIVISION,
			"%" to CKArithmeticsOperator.PERCENTAGE,
		)
	}

	/**
	 * Inclusive upper bound; NaN compares false, so it is treated as invalid.
	 */
	private fun isTotalValueValid(totalValue: Double): Boolean {
		return totalValue <= MAX_TOTAL_VALUE
	}
}
