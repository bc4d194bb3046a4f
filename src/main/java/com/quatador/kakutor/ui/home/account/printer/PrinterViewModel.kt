/*
 * Printer screen view model that adds nothing to AppViewModel beyond passing on the context.
 */
package com.quatador.kakutor.ui.home.account.printer

import android.content.Context
import com.quatador.kakutor.app.AppViewModel

class PrinterViewModel(context: Context): AppViewModel(context)
