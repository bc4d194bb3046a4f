package com.quatador.kakutor.app

import com.quatador.kakutor.databaseV2.entities.TemplateTransaction

/**
 * List callbacks to delete, select or report a change to a TemplateTransaction; the adapter
 * listener's two callbacks plus deletion.
 */
interface TemplateListListener {
    fun onDeleteTemplate(template: TemplateTransaction)
    fun onTemplateSelected(template: TemplateTransaction)
    fun onTemplatesChanged(templates: TemplateTransaction)
}
