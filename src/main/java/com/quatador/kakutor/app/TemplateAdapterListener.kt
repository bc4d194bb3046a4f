package com.quatador.kakutor.app

import com.quatador.kakutor.databaseV2.entities.TemplateTransaction

/**
 * Adapter callbacks fired when a TemplateTransaction is selected or changed.
 */
interface TemplateAdapterListener {
    fun onTemplateSelected(template: TemplateTransaction)
    fun onTemplatesChanged(templates: TemplateTransaction)
}
