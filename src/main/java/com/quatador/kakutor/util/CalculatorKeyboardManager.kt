/*
 * Runs a custom calculator keypad drawn from a view binding and keeps a running arithmetic
 * expression for a caller. Key clicks go to three listeners, which edit a number being typed,
 * commit it with its operator into a history list, or clear, submit and delete. Every accepted
 * change recomputes the total, folding multiplication and division before addition and
 * subtraction, and reports the total and a display string through CalculatorListener. openKeyboard
 * attaches the listener and shows the keypad. Hiding the keypad fires onSubmit, and performSubmit
 * then drops the listener, so callbacks reach only the caller of the latest openKeyboard.
 */
package com.quatador.kakutor.util

import android.content.Context
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.quatador.kakutor.R
import com.quatador.kakutor.constants.CKArithmeticsOperator
import com.quatador.kakutor.constants.ConstantValues
import com.quatador.kakutor.databinding.TemplateCalculatorKeyboardBinding
import com.quatador.kakutor.model.widget.CKValueModel
import kotlin.math.roundToLong
import kotlin.math.sign

 class CalculatorKeyboardManager(
 private val context: Context,
 keyboardView: TemplateCalculatorKeyboardBinding
) {
    companion object {
        private const val DECIMAL_PERIOD = "."

        /**
         * Upper limit for any computed total; startEvaluation drops a keypress whose result is
         * above it and leaves all state unchanged.
         */
        private const val MAX_TOTAL_VALUE = 9_999_999_999.99


        /**
         * Symbols used only for the display string built by getInputHistory and for log lines.
         */
        private val OPERATOR_MAP = mapOf(
            Pair(CKArithmeticsOperator.ADDITION, "+"),
            Pair(CKArithmeticsOperator.SUBTRACTION, "-"),
            Pair(CKArithmeticsOperator.MULTIPLICATION, "x"),
            Pair(CKArithmeticsOperator.DIVISION, "/"),
            Pair(CKArithmeticsOperator.PERCENTAGE, "%")
        )
    }

    /**
     * onResultChange receives the numeric total, onInputChange the formatted expression, onReady
     * fires once after openKeyboard has shown the keypad, and onSubmit fires whenever visibility
     * is set to false.
     */
    interface CalculatorListener {
        fun onSubmit()
        fun onResultChange(totalValue: Double)
        fun onReady()
        fun onInputChange(inputs: String)
    }

    private var _calculatorListener: CalculatorListener? = null
    private val _binding = keyboardView
    /**
     * Committed terms in typing order; each entry holds the operator that came before its number,
     * and the first entry's operator is ignored by calculateEverything.
     */
    private val _inputHistory: MutableList<CKValueModel> = mutableListOf()
    /**
     * Number currently being typed, using "." as the decimal mark; empty means no digits yet for
     * the pending operator.
     */
    private var _editableTextNumber: String = ""
    /**
     * Operator that will join _editableTextNumber to the history when the next operator key
     * commits it.
     */
    private var _operatorSelected: CKArithmeticsOperator = CKArithmeticsOperator.ADDITION
    var isKeyboardVisible: Boolean = false
        /**
         * JvmName renames the generated accessors so they don't clash on the JVM with the explicit
         * isKeyboardVisible() and setKeyboardVisible() functions below.
         */
        @JvmName("keyboardVisible") get
        @JvmName("keyboardVisible") set(value) {
            field = value
            _binding.keyboardLayout.visibility = if (value) View.VISIBLE else View.GONE
            // onSubmit fires on every hide, even when the keypad was already hidden.
            if (!value) _calculatorListener?.onSubmit()
        }

    init {
        _binding.also { binding ->
            binding.key000.setOnClickListener { numericKeyListener(binding.key000.id) }
            binding.key0.setOnClickListener { numericKeyListener(binding.key0.id) }
            binding.key1.setOnClickListener { numericKeyListener(binding.key1.id) }
            binding.key2.setOnClickListener { numericKeyListener(binding.key2.id) }
            binding.key3.setOnClickListener { numericKeyListener(binding.key3.id) }
            binding.key4.setOnClickListener { numericKeyListener(binding.key4.id) }
            binding.key5.setOnClickListener { numericKeyListener(binding.key5.id) }
            binding.key6.setOnClickListener { numericKeyListener(binding.key6.id) }
            binding.key7.setOnClickListener { numericKeyListener(binding.key7.id) }
            binding.key8.setOnClickListener { numericKeyListener(binding.key8.id) }
            binding.key9.setOnClickListener { numericKeyListener(binding.key9.id) }
            binding.keyAddition.setOnClickListener { operatorKeyListener(binding.keyAddition.id) }
            binding.keySubtraction.setOnClickListener {
                operatorKeyListener(
                    binding.keySubtraction.id
                )
            }
            binding.keyMultiplication.setOnClickListener {
                operatorKeyListener(
                    binding.keyMultiplication.id
                )
            }
            binding.keyDivision.setOnClickListener { operatorKeyListener(binding.keyDivision.id) }
            binding.keyPercentage.setOnClickListener {
                operatorKeyListener(
                    binding.keyPercentage.id
                )
            }
            binding.keySubmit.setOnClickListener { otherKeyListener(binding.keySubmit.id) }
            binding.keyBackspace.setOnClickListener { otherKeyListener(binding.keyBackspace.id) }
            binding.keyClear.setOnClickListener { otherKeyListener(binding.keyClear.id) }
            binding.keyComma.setOnClickListener { otherKeyListener(binding.keyComma.id) }
        }
    }

    fun isKeyboardVisible(): Boolean = isKeyboardVisible

    fun setKeyboardVisible(value: Boolean) {
        isKeyboardVisible = value
    }

    /**
     * Does not reset history or the pending operator; only performSubmit and
     * performClearEvaluation do that.
     */
    fun openKeyboard(defValue: Double = 0.0, listener: CalculatorListener) {
        hideSoftInputKeyboard()
        val currencyValue = FormatterUtil.toDecimalString(defValue)
        // A default of zero becomes an empty edit, so the first digit typed replaces it instead of
        // being appended to "0".
        _editableTextNumber = if (currencyValue == "0") "" else currencyValue
        _calculatorListener = listener
        setKeyboardVisible(true)

        // Posted to the layout's queue so the initial total and onReady reach the listener after
        // the keypad visibility change is handled.
        _binding.keyboardLayout.post {
            onEvaluated(FormatterUtil.stringToDouble(currencyValue))
            _calculatorListener?.onReady()
        }
    }


    //region Keys
    //region Numeric Keys
    private fun numericKeyListener(id: Int) {
        val numberValue = when (id) {
            R.id.key_1 -> "1"
            R.id.key_2 -> "2"
            R.id.key_3 -> "3"
            R.id.key_4 -> "4"
            R.id.key_5 -> "5"
            R.id.key_6 -> "6"
            R.id.key_7 -> "7"
            R.id.key_8 -> "8"
            R.id.key_9 -> "9"
            R.id.key_0 -> "0"
            // On an empty edit the triple-zero key enters a single "0", so a number never starts
            // with several zeros.
            R.id.key_000 -> if (_editableTextNumber.isNotEmpty()) "000" else "0"
            else -> ""
        }

        if (numberValue.isEmpty()) return

        // While the edit is exactly "0", zero keys are ignored; another digit is appended and
        // trimNumber drops the leading zero, e.g. "0" + "5" gives "05" and then "5".
        if (_editableTextNumber == "0") {
            //Quita los ceros a la izquierda
            if (id == R.id.key_0 || id == R.id.key_000) return
        }

        startEvaluation(numberValue)

    }
    //endregion

    //region Operator Keys
    private fun operatorKeyListener(id: Int) {
        val operator = when (id) {
            R.id.key_addition -> CKArithmeticsOperator.ADDITION
            R.id.key_subtraction -> CKArithmeticsOperator.SUBTRACTION
            R.id.key_multiplication -> CKArithmeticsOperator.MULTIPLICATION
            R.id.key_division -> CKArithmeticsOperator.DIVISION
            R.id.key_percentage -> CKArithmeticsOperator.PERCENTAGE
            else -> return
        }
        //Si tiene la coma al final, se la quita
        if (_editableTextNumber.endsWith(DECIMAL_PERIOD)) {
            _editableTextNumber = _editableTextNumber.removeRange(
                _editableTextNumber.lastIndex,
                _editableTextNumber.length
            )
        }

        if (operator == CKArithmeticsOperator.PERCENTAGE) {
            // With nothing typed, percentage enters 0.1 as the number being edited.
            if (_editableTextNumber.isEmpty()) {
                //Porcentaje 10%
                startEvaluation("0.1")
            } else {
                // The typed number is divided by 100 and then replaces the edit. For example,
                // "500" gives 5.0 with fraction 0, so it is rounded to "5". "25" gives "0.25".
                // "1234.5" gives "12.345", which isValidInput rejects for having three decimals,
                // so nothing changes.
                val percReduction: Double = FormatterUtil.stringToDouble(_editableTextNumber) / 100
                val fraction = percReduction % 1
                val factor =
                    if ((fraction != 0.0) && (fraction.sign != 1.0.sign)) {
                        1 + fraction
                    } else fraction

                val result = if ((factor) == 0.0) {
                    percReduction.roundToLong().toString()
                } else {
                    percReduction.toString()
                }
                startEvaluation(result, true)
            }
        } else {
            // With nothing typed, the operator key only replaces the pending operator, so pressing
            // + and then x leaves x pending.
            if (_editableTextNumber.isEmpty()) {
                _operatorSelected = operator
                notifyHistoryHasChange()
                return
            }
            val numberText = _editableTextNumber
            val pendingOperator = _operatorSelected
            _editableTextNumber = ""
            _operatorSelected = operator

            // The number is stored with the operator that was pending before it, and the new
            // operator waits for the next number. For example, 12 then + then 5 then x stores
            // (+,12) and (+,5), with x pending.
            _inputHistory.add(CKValueModel(pendingOperator, numberText))
        }
        notifyHistoryHasChange()
    }
    //endregion

    //region Other Keys
    private fun otherKeyListener(id: Int) {
        when (id) {
            R.id.key_backspace -> {
                // With an empty edit, backspace pops the last committed term back into editing,
                // restoring its operator. Using the example above, (+,5) returns as edit "5" with
                // + pending.
                if (_editableTextNumber.isEmpty()) {
                    if (_inputHistory.isNotEmpty()) {
                        val lastIndex = _inputHistory.lastIndex
                        val lastNumberInput = _inputHistory[lastIndex]
                        _operatorSelected = lastNumberInput.operator
                        val numberText = lastNumberInput.textNumber

                        _inputHistory.removeAt(lastIndex)
                        startEvaluation(numberText, true)
                    }
                } else {
                    // "0." steps back to empty rather than to "0".
                    val value = if (_editableTextNumber == "0.") {
                        ""
                    } else {
                        _editableTextNumber.substring(0, _editableTextNumber.length - 1)
                    }
                    startEvaluation(value, true)
                }
            }

            R.id.key_comma -> {
                // An empty edit becomes "0."; a second decimal mark is ignored. The total is not
                // recomputed, because the value is unchanged.
                if (_editableTextNumber.isEmpty()) {
                    _editableTextNumber = "0$DECIMAL_PERIOD"
                } else if (_editableTextNumber.contains(DECIMAL_PERIOD)) {
                    return
                } else {
                    _editableTextNumber += DECIMAL_PERIOD
                }
                notifyHistoryHasChange()
            }

            // Resets the expression but keeps the keypad open and the listener attached.
            R.id.key_clear -> {
                performClearEvaluation()
            }

            R.id.key_submit -> {
                performSubmit()
            }
        }
    }
    //endregion
    //endregion

    private fun startEvaluation(newInput: String, replaceExisting: Boolean = false) {
        // Replacements such as backspace, percentage and history pops skip trimNumber; appended
        // digits have leading zeros stripped.
        val numberText =
            if (replaceExisting) newInput else trimNumber(_editableTextNumber + newInput)
        //Validar input
        if (!isValidInput(numberText)) return
        val calculation = makeCalculation(numberText)
        // Validation runs before any state changes, so a rejected keystroke leaves both the edit
        // and the reported total as they were.
        if (isTotalValueValid(calculation).not()) return
        _editableTextNumber = numberText
        onEvaluated(calculation)
    }

    private fun onEvaluated(totalValue: Double) {
        _calculatorListener?.onResultChange(totalValue)
        notifyHistoryHasChange()
    }

    private fun notifyHistoryHasChange() {
        _calculatorListener?.onInputChange(getInputHistory())
    }

    private fun performSubmit() {
        _inputHistory.clear()
        _editableTextNumber = ""
        // Resetting to addition means the first number of the next expression is added.
        _operatorSelected = CKArithmeticsOperator.ADDITION

        // State is reset before hiding. The listener is dropped last, so the submit callback fired
        // by the hide still reaches it.
        setKeyboardVisible(false)
        _calculatorListener = null
    }

    private fun performClearEvaluation() {
        _inputHistory.clear()
        _editableTextNumber = ""
        _operatorSelected = CKArithmeticsOperator.ADDITION
        _calculatorListener?.apply {
            onResultChange(0.0)
            // The edit was just cleared, so this reports an empty expression string.
            onInputChange(_editableTextNumber)
        }
    }

    /**
     * Precedence: multiplications and divisions are folded first, left to right, then everything is
     * summed. For example, 2 + 3 x 4 - 6 / 2 gives [+2, +12, -3], which sums to 11, and 8 / 2 x 3
     * gives [+12].
     */
    private fun makeCalculation(lastInputNumber: String): Double {
        // With no committed terms, the total is the typed number itself, and a lone "-" counts as
        // zero.
        if (_inputHistory.isEmpty()) {
            val sanitizedNumber = if (lastInputNumber == "-") {
                "0"
            } else lastInputNumber
            return FormatterUtil.stringToDouble(sanitizedNumber)
        }
        val totalNumbers = mutableListOf<CKValueModel>()
        totalNumbers.addAll(_inputHistory)
        if (lastInputNumber.isNotEmpty()) {
            val inputNumber = FormatterUtil.stringToDouble(lastInputNumber)
            // The text goes through Double, so an edit of "5" is stored here as "5.0"; an empty
            // edit adds no term.
            totalNumbers.add(CKValueModel(_operatorSelected, inputNumber.toString()))
        }
        printLog("All Input Values: $totalNumbers")
        // Multiplication and division are folded in a first pass, then any remaining divisions,
        // then the signed terms are summed.
        return calculateEverything(calculateDivisionPriority(calculateMultiplyPriority(totalNumbers)))

    }

    /**
     * If any multiplication is present, this pass folds multiplications and divisions together,
     * left to right, into the term before each one. If none is present, the list is returned as is
     * and divisions are left to calculateDivisionPriority.
     */
    private fun calculateMultiplyPriority(numbers: MutableList<CKValueModel>): MutableList<CKValueModel> {
        val firstMultiplication =
            numbers.firstOrNull { it.operator == CKArithmeticsOperator.MULTIPLICATION }
                ?: return numbers

        val multiplyNumbers = mutableListOf<CKValueModel>()

        // The index check keeps a leading x or / term as an ordinary entry, since there is no
        // earlier term to fold it into.
        numbers.forEachIndexed { index, ckValueModel ->
            if ((ckValueModel.operator == CKArithmeticsOperator.MULTIPLICATION ||
                        ckValueModel.operator == CKArithmeticsOperator.DIVISION) && index > 0) {

                val previousNumberObject = multiplyNumbers[multiplyNumbers.lastIndex]
                val previousNumber = previousNumberObject.textNumber
                val nextNumber = ckValueModel.textNumber

                val result = doSingleCalculation(
                    previousNumber,
                    nextNumber,
                    ckValueModel.operator
                )
                // The folded result keeps the earlier term's operator, so its sign in the final
                // sum comes from that term, e.g. [-6, /2] folds to [-3].
                multiplyNumbers[multiplyNumbers.lastIndex] =
                    CKValueModel(previousNumberObject.operator, result)
            } else {
                multiplyNumbers.add(ckValueModel)
            }
        }
        return multiplyNumbers
    }

    /**
     * Reached with divisions only when no multiplication exists, e.g. [+8, /2, +1] becomes [+4,
     * +1].
     */
    private fun calculateDivisionPriority(numbers: MutableList<CKValueModel>): MutableList<CKValueModel> {
        val firstDivision = numbers.firstOrNull { it.operator == CKArithmeticsOperator.DIVISION }
            ?: return numbers

        val multiplyNumbers = mutableListOf<CKValueModel>()

        numbers.forEachIndexed { index, ckValueModel ->
            if (ckValueModel.operator == CKArithmeticsOperator.DIVISION && index > 0) {
                val previousNumberObject = multiplyNumbers[multiplyNumbers.lastIndex]
                val previousNumber = previousNumberObject.textNumber
                val nextNumber = ckValueModel.textNumber

                val result = doSingleCalculation(previousNumber, nextNumber, ckValueModel.operator)
                multiplyNumbers[multiplyNumbers.lastIndex] = CKValueModel(previousNumberObject.operator, result)
            } else {
                multiplyNumbers.add(numbers[index])
            }
        }
        return multiplyNumbers
    }

    /**
     * The first term is added whatever its operator; each later term is subtracted when its
     * operator is subtraction and added otherwise.
     */
    private fun calculateEverything(numbers: MutableList<CKValueModel>): Double {
        if (numbers.isEmpty()) return 0.0
        var totalValue = 0.0
        numbers.forEachIndexed { index, ckValueModel ->
            if (index == 0) {
                totalValue += ckValueModel.textNumber.toDouble()
            } else {
                val number = ckValueModel.textNumber.toDouble()
                totalValue += if (ckValueModel.operator == CKArithmeticsOperator.SUBTRACTION) {
                    number * -1
                } else number
            }
        }
        return totalValue
    }

    /**
     * The folding passes call this only with multiplication or division. Division by zero gives
     * Infinity or NaN as Double, and isTotalValueValid rejects both.
     */
    private fun doSingleCalculation(
        firstNumber: String,
        secondNumber: String,
        operator: CKArithmeticsOperator
    ): String {
        val firstNumberValue: Double = FormatterUtil.stringToDouble(firstNumber)
        val secondNumberValue: Double = FormatterUtil.stringToDouble(secondNumber)
        val result = when (operator) {
            CKArithmeticsOperator.ADDITION -> firstNumberValue + secondNumberValue
            CKArithmeticsOperator.SUBTRACTION -> firstNumberValue - secondNumberValue
            CKArithmeticsOperator.DIVISION -> firstNumberValue / secondNumberValue
            CKArithmeticsOperator.MULTIPLICATION -> firstNumberValue * secondNumberValue
            else -> firstNumberValue - secondNumberValue
        }
        val resultString = result.toString()
        printLog("$firstNumberValue ${OPERATOR_MAP[operator]} $secondNumberValue = $resultString")
        return resultString
    }

    /**
     * Builds the display, e.g. history (+,12), pending x and an empty edit give "12 x ". Committed
     * numbers are formatted by FormatterUtil, and the pending operator is shown whenever history
     * is non-empty.
     */
    private fun getInputHistory(): String {
        val currentInput = StringBuilder()
        _inputHistory.forEachIndexed { index, valueModel ->
            val inputValue =
                FormatterUtil.toSeparateDecimalNumber(valueModel.textNumber.toDouble())
            if (index == 0) {
                currentInput.append(inputValue)
            } else {
                currentInput.append(" ").append(OPERATOR_MAP[valueModel.operator]).append(" ")
                    .append(inputValue)
            }
        }
        val stringInput = if (_editableTextNumber.isEmpty()) {
            ""
        } else if (_editableTextNumber.contains(DECIMAL_PERIOD)) {
            // Only the integer part is reformatted; the typed decimals are kept as entered after a
            // comma, so "12." shows as "12," while the user is still typing.
            val decimalNumber = _editableTextNumber.split(DECIMAL_PERIOD)
            val greaterNumber = FormatterUtil.longToSeparateNumber(FormatterUtil.stringToLong(decimalNumber[0]))
            "$greaterNumber,${decimalNumber[1]}"
        } else {
            FormatterUtil.toSeparateDecimalNumber(
                if (_editableTextNumber == "-") 0.0
                else _editableTextNumber.toDouble()
            )
        }
        if (currentInput.isEmpty()) {
            currentInput.append(stringInput)
        } else {
            currentInput.append(" ").append(OPERATOR_MAP[_operatorSelected]).append(" ")
                .append(stringInput)
        }
        return currentInput.toString()
    }

    private fun isTotalValueValid(totalValue: Double): Boolean {
        // NaN compares false here, so a NaN total is rejected as well; totals are checked only
        // against the upper bound.
        return (totalValue <= MAX_TOTAL_VALUE)
    }

    /**
     * Allows at most two decimals and limits the integer part, or the whole text when there is no
     * decimal mark, to MAX_CALCULATOR_LENGTH characters. For example, "3.456" fails.
     */
    private fun isValidInput(numberText: String): Boolean {
        if (numberText.contains(DECIMAL_PERIOD)) {
            val number = numberText.split(DECIMAL_PERIOD)
            //Controlar 2 decimales despues del punto
            if (number[1].length > 2) return false
            return number[0].length <= ConstantValues.MAX_CALCULATOR_LENGTH
        }
        return (numberText.length <= ConstantValues.MAX_CALCULATOR_LENGTH)
    }

    /**
     * Strips leading zeros while keeping one digit: "007" gives "7", "000" gives "0", and "0.5" is
     * returned unchanged.
     */
    private fun trimNumber(numberValue: String): String {
        var value = numberValue
        if (value.startsWith("0.")) return value
        while (value.startsWith("0") && value.length > 1) {
            value = value.substring(1)
        }
        return value
    }

    private fun hideSoftInputKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the keypad root's window token to close the system soft keyboard before the
        // calculator keypad is shown.
        imm.hideSoftInputFromWindow(_binding.root.windowToken, 0)
    }

    private fun printLog(message: String, logType: String = "DEBUG") {
        // Always logs at info level under one tag; logType only appears in the message text.
        Log.i("CALCULATION", "\nLog type: $logType\n$message\n")
    }


}
