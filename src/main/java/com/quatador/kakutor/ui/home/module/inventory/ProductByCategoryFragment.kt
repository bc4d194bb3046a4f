/*
 * Sets up the product-by-category screen by inflating its view binding and then giving the shared
 * toolbar a centred green title and an edit icon as its extra action.
 */
package com.quatador.kakutor.ui.home.module.inventory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.quatador.kakutor.R
import com.quatador.kakutor.app.AppFragment
import com.quatador.kakutor.databinding.FragmentProductByCategoryBinding

class ProductByCategoryFragment : AppFragment() {
    /**
     * Assigned in onCreateView, so any access before that point throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentProductByCategoryBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false for attachToRoot leaves attaching the returned root view to the fragment
        // framework, with container used only for layout parameters.
        binding = FragmentProductByCategoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The toolbar is customised here rather than in onCreateView because the views are only in
        // place once the root has been returned.
        binding.toolbar.pageTitle.text = getString(R.string.kategori)
        binding.toolbar.pageTitle.setTextColor(ContextCompat.getColor(appContext, R.color.green_80))  // Set default title color
        binding.toolbar.pageTitle.textAlignment = View.TEXT_ALIGNMENT_CENTER
        binding.toolbar.toolbarAdditionalAction.setImageDrawable(ContextCompat.getDrawable(appContext, R.drawable.ic_cicle_edit))
    }
}
