package com.quatador.kakutor.ui.home.module.easymode

import com.quatador.kakutor.app.TemplateListListener
import com.quatador.kakutor.databaseV2.entities.TemplateTransaction

/**
 * Passes template list events to the activity's view model. Selecting a template does what the
 * inline strip does (see [EasyAddTransactionActivity.pickTemplate]).
 */
class SetupTemplateListListener(private val activity: EasyAddTransactionActivity) :
    TemplateListListener {
    override fun onTemplateSelected(template: TemplateTransaction) = activity.pickTemplate(template)

    override fun onDeleteTemplate(template: TemplateTransaction) {
        activity.viewModel.deleteTemplate(template)
    }

    override fun onTemplatesChanged(template: TemplateTransaction) {
        activity.viewModel.updateTemplate(template)
    }
}
