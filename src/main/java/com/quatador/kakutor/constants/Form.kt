/*
 * Validates form fields and decorates their labels. The two validators walk a map from field to
 * error message, set the message on each failing field and return whether all fields passed. The
 * label helpers rebuild a view's text or hint as HTML with a coloured suffix through
 * stringFromHtml.
 */
package com.quatador.kakutor.constants

import android.text.Html
import android.text.InputType
import android.text.Spanned
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.quatador.kakutor.util.FormatterUtil

val TextView.validationPass inline get() = text.isNotBlank()

val TextView.numericValidationPass inline get() = FormatterUtil.stringToLong(this.text.toString()) != 0L

/**
 * Checks every entry without stopping early, so all failing fields show errors at once. A field
 * counts as numeric only when inputType equals TYPE_CLASS_NUMBER exactly, so a number type with
 * extra flags falls to the blank check. A numeric field fails when its parsed value is 0.
 */
fun formValidation(fields: Map<TextView, String>): Boolean {
    var validationPass = true
    for ((field, message) in fields) {
        val isValid = if (field.inputType == InputType.TYPE_CLASS_NUMBER) {
            FormatterUtil.stringToLong(field.text.toString()) != 0L
        } else {
            field.text.isNotBlank()
        }
        if (!isValid) {
            field.error = message
            validationPass = false
        }
    }
    return validationPass
}

/**
 * The extension compiles to a static method that takes the map first, which is the same JVM
 * signature as formValidation, hence the separate JVM name.
 */
@JvmName("formValidationOf")
fun Map<TextView, String>.formValidation(): Boolean = formValidation(this)

@JvmName("formValidationTextInputOf")
fun Map<TextInputLayout, String>.formValidationTextInput(): Boolean = formValidationTextInput(this)

fun formValidationTextInput(fields: Map<TextInputLayout, String>): Boolean {
    var validationPass = true
    for ((field, message) in fields) {
        val editText: EditText? = field.editText
        // A layout without an EditText goes to the else branch and counts as invalid.
        val isValid = if (editText?.inputType == InputType.TYPE_CLASS_NUMBER) {
            FormatterUtil.stringToLong(field.editText?.text.toString()) != 0L
        } else {
            field.editText?.text?.isNotBlank() ?: false
        }
        if (!isValid) {
            field.error = message
            validationPass = false
        }
    }
    return validationPass
}

fun TextView.addMandatorySign() {
    // The current text is flattened to a String and re-parsed as HTML, so earlier spans are lost
    // and each call appends another asterisk.
    this.text = stringFromHtml(this.text.toString() + " <font color=#f44336>*</font>")
}

@JvmName("addMandatorySignOf")
fun addMandatorySign(view: TextView) = view.addMandatorySign()

@JvmName("addMandatorySignOf")
fun addMandatorySign(layout: TextInputLayout) = layout.addMandatorySign()

fun TextView.addDuplicateSign() {
    this.text = stringFromHtml(this.text.toString() + " <font color=#f44336>(duplikat)</font>")
}

fun TextInputLayout.addMandatorySign() {
    this.hint = stringFromHtml(this.hint.toString() + " <font color=#f44336>" + "*" + "</font>")
}
fun TextView.addOptionalSign() {
    this.text = stringFromHtml(this.text.toString() + " <font color=#AEAEAE>(Optional)</font>")
}

fun TextView.addColon() {
    this.text = this.text.toString() + ":"
}

fun setFieldsAsMandatory(vararg fields: TextView) {
    for (field in fields) {
        field.addMandatorySign()
    }
}

@JvmName("setFieldsAsMandatoryOf")
fun Array<TextView>.setFieldsAsMandatory() = setFieldsAsMandatory(*this)

fun stringFromHtml(htmlText: String): Spanned =
    Html.fromHtml(htmlText, Html.FROM_HTML_MODE_LEGACY)
