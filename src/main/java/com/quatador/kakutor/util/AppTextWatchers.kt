package com.quatador.kakutor.util

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.quatador.kakutor.R
import com.quatador.kakutor.component.AppEditText

object AppTextWatchers {

    /**
     * Decimal input strictly below length, with ',' as the decimal separator and at most two
     * decimals. Each accepted or restored value is reported through callback.
     */
    class Length : TextWatcher {
        private val context : Context
        private val inputText: EditText
        private var textBefore : String = ""
        private val length : Double
        private var valueBefore : Double = 0.0
        private val isCurrency : Boolean
        private val callback: (value: Double) -> Unit
        private var afterTextChanged : ((text: String) -> Unit)? = null

        constructor(context: Context, inputText: EditText, length: Double,  isCurrency: Boolean, callback: (value : Double) -> Unit){
            this.context = context
            this.inputText = inputText
            this.length = length
            this.isCurrency = isCurrency
            this.callback = callback
            this.textBefore = ""
        }

        constructor(context: Context, inputText: EditText, length: Double,  isCurrency: Boolean, afterTextChanged: ((text: String) -> Unit), callback: (value : Double) -> Unit) : this(context, inputText, length, isCurrency, callback){
            this.afterTextChanged = afterTextChanged
        }

        fun currencyToDouble(textCurrency: String):Double{
            if (textCurrency.isEmpty()) return 0.0
            var removeString = textCurrency.replace(Regex("[^\\d,-]"), "").replace(",", ".")
            // A lone minus sign, as while typing a negative number, parses as zero.
            if (removeString == "-")
                removeString = "0.0"

            return if (removeString.isNotEmpty()) removeString.toDouble() else 0.0
        }

        override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
            val value = charSequence.toString()
            this.valueBefore = this.currencyToDouble(value)

            // An empty previous text is stored as a formatted zero, so the restore paths and the
            // "," prefix below always have a value to use.
            textBefore = value.ifEmpty {
                if (isCurrency){
                    context.getString(R.string.dynamic_currency, FormatterUtil.toSeparateDecimalNumber(0.0))
                }else{
                    FormatterUtil.toSeparateDecimalNumber(0.0)
                }
            }
        }

        override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
            // The watcher detaches itself before rewriting the field, so its own setText does not
            // re-enter onTextChanged. It is re-attached as the last step, after the cursor is
            // placed.
            inputText.removeTextChangedListener(this)
            var text = charSequence.toString()

            // A typed dot is treated as the decimal comma
            if (text.isNotEmpty() && text.last() == '.')
                // For example "12." becomes "12,". If a comma is already there, "1,2." becomes
                // "1,2," and is rejected by the comma count below.
                text = text.dropLast(1) + ","

            val commaCount = text.count { it == ',' }
            // A second comma restores the text from before this edit, reformatted without the
            // currency string.
            if(commaCount > 1){
                inputText.setText(FormatterUtil.toSeparateDecimalNumber(currencyToDouble(this.textBefore)))
                callback(currencyToDouble(this.textBefore))
            }else{
                // Drop a leading zero unless it starts a decimal fraction
                if (text.isNotEmpty() && text.length > 1 && text.first() == '0' && !text.substring(0..1).contains(','))
                    text = text.removeRange(0..0)
                // A bare comma is prefixed with the previous text, so it reads as a decimal point
                // after the old value.
                if (text == ",")
                    text = "$textBefore$text"

                val value = currencyToDouble(text)
                val values = text.split(",")

                // This comparison is strict, so a value equal to length is rejected and the
                // previous text is restored.
                if(value < length){
                    // Emptied text is left empty and no callback is made.
                    if (text.isNotEmpty()){
                        // A trailing comma is kept unformatted so the user can keep typing
                        // decimals, and no callback is made for it.
                        if (text.last() == ','){
                            inputText.setText(text)
                        }else{
                            when {
                                // A third decimal digit is rejected. For example "1,234" restores
                                // the previous value.
                                values.size == 2 && values[1].length >= 3 -> {
                                    inputText.setText(FormatterUtil.toSeparateDecimalNumber(currencyToDouble(this.textBefore)))
                                    callback(currencyToDouble(this.textBefore))
                                }
                                isCurrency -> {
                                    // Text ending in ",0" is kept raw, so formatting does not eat
                                    // the zero before a second decimal is typed.
                                    val currency = if (values.size != 2 || values[1] != "0")
                                        context.getString(R.string.dynamic_currency, FormatterUtil.toSeparateDecimalNumber(value))
                                    else text
                                    inputText.setText(currency)
                                    // The callback gets the number parsed back from the displayed
                                    // text, not value itself.
                                    callback(currencyToDouble(currency))
                                }
                                else -> {
                                    inputText.setText(FormatterUtil.toSeparateDecimalNumber(currencyToDouble(text)))
                                    callback(currencyToDouble(text))
                                }
                            }
                        }
                    }
                }else{
                    inputText.setText(FormatterUtil.toSeparateDecimalNumber(currencyToDouble(this.textBefore)))
                    callback(currencyToDouble(this.textBefore))
                }
            }

            // The cursor always moves to the end after any edit, even an edit made in the middle.
            inputText.setSelection(inputText.length())
            inputText.addTextChangedListener(this)
        }

        override fun afterTextChanged(s: Editable?) {
            afterTextChanged?.invoke(s.toString())
        }
    }

    /**
     * Same rules as Length, except a value equal to length is accepted. A value above it is
     * replaced by length itself rather than by the previous text.
     */
    class LengthV2: TextWatcher {
        private val context : Context
        private val inputText: EditText
        private var textBefore : String = ""
        private val length : Double
        private var valueBefore : Double = 0.0
        private val isCurrency : Boolean
        private val callback: (value: Double) -> Unit
        private var afterTextChanged : ((text: String) -> Unit)? = null

        constructor(context: Context, inputText: EditText, length: Double,  isCurrency: Boolean, callback: (value : Double) -> Unit){
            this.context = context
            this.inputText = inputText
            this.length = length
            this.isCurrency = isCurrency
            this.callback = callback
            this.textBefore = ""
        }

        constructor(context: Context, inputText: EditText, length: Double,  isCurrency: Boolean, afterTextChanged: ((text: String) -> Unit), callback: (value : Double) -> Unit) : this(context, inputText, length, isCurrency, callback){
            this.afterTextChanged = afterTextChanged
        }

        fun currencyToDouble(textCurrency: String):Double{
            if (textCurrency.isEmpty()) return 0.0
            var removeString = textCurrency.replace(Regex("[^\\d,-]"), "").replace(",", ".")
            if (removeString == "-")
                removeString = "0.0"

            return if (removeString.isNotEmpty()) removeString.toDouble() else 0.0
        }

        override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
            val value = charSequence.toString()
            this.valueBefore = this.currencyToDouble(value)

            textBefore = value.ifEmpty {
                if (isCurrency){
                    context.getString(R.string.dynamic_currency, FormatterUtil.toSeparateDecimalNumber(0.0))
                }else{
                    FormatterUtil.toSeparateDecimalNumber(0.0)
                }
            }
        }

        override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
            inputText.removeTextChangedListener(this)
            var text = charSequence.toString()

            // A typed dot is treated as the decimal comma
            if (text.isNotEmpty() && text.last() == '.')
                text = text.dropLast(1) + ","

            val commaCount = text.count { it == ',' }
            if(commaCount > 1){
                inputText.setText(FormatterUtil.toSeparateDecimalNumber(currencyToDouble(this.textBefore)))
                callback(currencyToDouble(this.textBefore))
            }else{
                // Drop a leading zero unless it starts a decimal fraction
                if (text.isNotEmpty() && text.length > 1 && text.first() == '0' && !text.substring(0..1).contains(','))
                    text = text.removeRange(0..0)
                if (text == ",")
                    text = "$textBefore$text"

                val value = currencyToDouble(text)
                val values = text.split(",")

                if(value <= length){
                    if (text.isNotEmpty()){
                        if (text.last() == ','){
                            inputText.setText(text)
                        }else{
                            when {
                                values.size == 2 && values[1].length >= 3 -> {
                                    inputText.setText(FormatterUtil.toSeparateDecimalNumber(currencyToDouble(this.textBefore)))
                                    callback(currencyToDouble(this.textBefore))
                                }
                                isCurrency -> {
                                    val currency = if (values.size != 2 || values[1] != "0")
                                        context.getString(R.string.dynamic_currency, FormatterUtil.toSeparateDecimalNumber(value))
                                    else text
                                    inputText.setText(currency)
                                    callback(currencyToDouble(currency))
                                }
                                else -> {
                                    inputText.setText(FormatterUtil.toSeparateDecimalNumber(currencyToDouble(text)))
                                    callback(currencyToDouble(text))
                                }
                            }
                        }
                    }
                }else{
                    // Clamp to the maximum value
                    val clamped = if (isCurrency)
                        context.getString(R.string.dynamic_currency, FormatterUtil.toSeparateDecimalNumber(length))
                    else FormatterUtil.toSeparateDecimalNumber(length)
                    inputText.setText(clamped)
                    callback(currencyToDouble(clamped))
                }
            }

            inputText.setSelection(inputText.length())
            inputText.addTextChangedListener(this)
        }

        override fun afterTextChanged(s: Editable?) {
            afterTextChanged?.invoke(s.toString())
        }
    }

    class Currency: TextWatcher {
        private var afterTextChanged : ((text: String) -> Unit)? = null
        private val context : Context
        private val inputText: EditText

        constructor(context: Context, inputText: EditText){
            this.context = context
            this.inputText = inputText
        }

        constructor(context: Context, inputText: EditText, afterTextChanged: ((text: String) -> Unit)) : this(context, inputText){
            this.afterTextChanged = afterTextChanged
        }

        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            // nothing
        }

        override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
            inputText.removeTextChangedListener(this)

            val text = charSequence.toString()
            // Every change is reformatted as a whole number wrapped in the currency string.
            inputText.setText(context.getString(R.string.dynamic_currency, FormatterUtil.longToSeparateNumber(FormatterUtil.stringToLong(text))))
            inputText.setSelection(inputText.length())
            inputText.addTextChangedListener(this)
        }

        override fun afterTextChanged(s: Editable?) {
            afterTextChanged?.invoke(s.toString())
        }
    }

    class Percentage(
        private val inputText: AppEditText
    )
        : TextWatcher {

        private var textBefore : Long = 0L

        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            // The previous value is kept as a number, so a restore shows it reformatted rather
            // than as typed.
            textBefore = FormatterUtil.stringToLong(p0.toString())
        }

        override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
            inputText.removeTextChangedListener(this)

            val text = charSequence.toString()
            // Empty text is left alone, so the field can be cleared.
            if (text.isNotEmpty()){
                val value = FormatterUtil.stringToLong(text)
                // Values above 100 are rejected and the previous value is restored
                val finalValue = if (value > 100L) this.textBefore else value
                inputText.setText(FormatterUtil.longToSeparateNumber(finalValue))
                inputText.setSelection(inputText.length())
            }
            inputText.addTextChangedListener(this)
        }

        override fun afterTextChanged(p0: Editable?) {
            // nothing
        }
    }

    class NumberWithSeparate(
        private val inputText: EditText
    ): TextWatcher {
        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

        }

        override fun onTextChanged(s: CharSequence?, p1: Int, p2: Int, p3: Int) {
            inputText.removeTextChangedListener(this)

            val getValue = s.toString()
            val value = FormatterUtil.stringToLong(getValue)

            val formatResult = FormatterUtil.longToSeparateNumber(value)
            inputText.setText(formatResult)
            inputText.setSelection(inputText.length())
            inputText.addTextChangedListener(this)
        }

        override fun afterTextChanged(p0: Editable?) {

        }
    }

    class NumberDecimalWithSeparate(
        private val inputText: EditText
    ): TextWatcher {
        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

        }

        override fun onTextChanged(s: CharSequence?, p1: Int, p2: Int, p3: Int) {
            inputText.removeTextChangedListener(this)

            val getValue = s.toString()
            val values = getValue.split(",")

            // The whole part is grouped with '.' as in NumberWithSeparate; a ',' and at most two
            // decimals after it are kept as typed, and emptied text stays empty. For example
            // "1234,56" becomes "1.234,56" and "12," stays "12,".
            val formatResult = if (getValue.isEmpty()) "" else FormatterUtil.longToSeparateNumber(FormatterUtil.stringToLong(values[0])) +
                    if (values.size > 1) "," + values[1].filter { it.isDigit() }.take(2) else ""
            inputText.setText(formatResult)
            inputText.setSelection(formatResult.length)
            inputText.addTextChangedListener(this)
        }

        override fun afterTextChanged(p0: Editable?) {

        }
    }

    class GetValueAsNumber(
        private val callback: (value: Long) -> Unit
    ): TextWatcher{
        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

        }

        override fun onTextChanged(s: CharSequence?, p1: Int, p2: Int, p3: Int) {
            // Null or empty text is reported as 0 instead of being parsed.
            if (s == null || s.isEmpty()){
                callback(0)
            }else{
                val getValue = s.toString()
                val value = FormatterUtil.stringToLong(getValue)
                callback(value)
            }
        }

        override fun afterTextChanged(p0: Editable?) {

        }

    }

    class GetValueAsNumberDecimal(
        private val callback: (value: Double) -> Unit
    ): TextWatcher{
        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

        }

        override fun onTextChanged(s: CharSequence?, p1: Int, p2: Int, p3: Int) {
            // Null or empty text is reported as 0.0.
            if (s == null || s.isEmpty()){
                callback(0.0)
            }else{
                val getValue = s.toString()
                val value = FormatterUtil.currencyToDouble(getValue)
                callback(value)
            }

        }

        override fun afterTextChanged(p0: Editable?) {

        }

    }

    class EmptyTextWatcher(
        private val callback: (isEmpty: Boolean) -> Unit
    ): TextWatcher{
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            callback(s == null || s.isEmpty())
        }

        override fun afterTextChanged(s: Editable?) {

        }

    }

    class SearchInputText(
        private val callback: (text: String) -> Unit,
    ): TextWatcher{

        companion object {
            /**
             * Wait in milliseconds after the last edit before the search callback runs.
             */
            private const val DELAY: Long = 500
        }

        private var _lastEdit: Long = 0
        private var _textSearch: String = ""
        /**
         * Bound to the main looper, so callback runs on the main thread.
         */
        private val _handler: Handler = Handler(Looper.getMainLooper())
        // Debounced search: fires only if no edit happened shortly before
        private val _runnable: Runnable = Runnable {
            println("run text watcher ${Thread.currentThread().name}")

            // Every edit cancels the pending run and posts a new one, so this normally runs DELAY
            // after the last edit. It fires once at least 250 ms have passed since that edit. For
            // example, an edit at 1000 runs at 1500, and 1500 > 1250 holds.
            if (System.currentTimeMillis() > _lastEdit + DELAY - 250) {
                callback(this._textSearch)
            }
        }

        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

        }

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            // Cancelling here and re-posting in afterTextChanged restarts the wait on every
            // keystroke.
            _handler.removeCallbacks(_runnable)
        }

        override fun afterTextChanged(p0: Editable?) {
            this._lastEdit = System.currentTimeMillis()
            // The text is trimmed, so surrounding spaces never reach the callback.
            this._textSearch = p0.toString().trim()
            this._handler.postDelayed(_runnable, DELAY)
        }

    }

    class InputPhoneNumber<T: EditText>(
        private val view: T
    ): TextWatcher{

        /**
         * Holds the full text before each edit. It is cleared first so that content does not pile
         * up across edits.
         */
        private var stringBefore: StringBuilder = StringBuilder()

        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            this.stringBefore.clear()
            this.stringBefore.append(p0)
        }

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            this.view.removeTextChangedListener(this)

            var s = p0.toString()
            if (s.isNotEmpty()){
                // Anything longer than 13 characters reverts to the text before the edit.
                if(s.length > 13) {
                    s = this.stringBefore.toString()
                } else when {
                    s.length >= 2 -> {
                        // Strip a leading "62" country code
                        val firstTwoDigits = s.substring(0 ,2)
                        // On a two-character prefix, this is true only when the text starts with
                        // "62".
                        if(firstTwoDigits.contains("62")){
                            s = s.substring(2, s.length)
                        }
                    }
                    else -> {
                        // Only one-character text reaches this branch, so a lone "0" becomes
                        // empty. A zero followed by more digits is kept.
                        while (s.startsWith("0")){
                            s = s.substring(1, s.length)
                        }
                    }
                }
                // The text is written back even when unchanged, so the cursor always ends up at
                // the end.
                this.view.setText(s)
                this.view.setSelection(s.length)
            }
            this.view.addTextChangedListener(this)
        }

        override fun afterTextChanged(p0: Editable?) {

        }
    }

    class InputTelephone<T: EditText>(
        private val view: T
    ): TextWatcher{

        private var stringBefore: StringBuilder = StringBuilder()

        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            this.stringBefore.clear()
            this.stringBefore.append(p0)
        }

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            this.view.removeTextChangedListener(this)

            var s = p0.toString()
            if (s.isNotEmpty()){
                // Only the 13-character limit applies here. No prefix or zero is stripped.
                if(s.length > 13)
                    s = this.stringBefore.toString()
                this.view.setText(s)
                this.view.setSelection(s.length)
            }
            this.view.addTextChangedListener(this)
        }

        override fun afterTextChanged(p0: Editable?) {

        }
    }

}
