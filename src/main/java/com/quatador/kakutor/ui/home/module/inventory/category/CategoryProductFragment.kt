/*
 * Category screen that fetches the whole category list, keeps it in allCategories and filters it
 * locally into shownCategories, the list the adapter displays. A search change only refilters and
 * sends no request. Adding, renaming and deleting go through the view model, and each success
 * shows a popup and fetches the list again.
 */
package com.quatador.kakutor.ui.home.module.inventory.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.quatador.kakutor.R
import com.quatador.kakutor.adapter.inventory.ProductCategoryAdapter
import com.quatador.kakutor.app.AppContext
import com.quatador.kakutor.app.AppFragment
import com.quatador.kakutor.databinding.FragmentCategoryProductBinding
import com.quatador.kakutor.dialog.inventory.AddCategoryProductDialog
import com.quatador.kakutor.model.ExpandableItemModel
import com.quatador.kakutor.util.AppTextWatchers

/**
 * Product categories with their product counts, filtered by the search text. A category is added
 * with the add button; a row opens it for renaming or deleting.
 */
class CategoryProductFragment : AppFragment() {
    private var _binding: FragmentCategoryProductBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    private val viewModel: CategoryProductViewModel by viewModelsFactory { CategoryProductViewModel(appContext) }

    private val allCategories = mutableListOf<ExpandableItemModel>()
    private val shownCategories = mutableListOf<ExpandableItemModel>()
    private lateinit var categoryAdapter: ProductCategoryAdapter
    private var search = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentCategoryProductBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter shares shownCategories by reference, so showFiltered refreshes it by
        // changing that list in place.
        categoryAdapter = ProductCategoryAdapter(shownCategories) { showCategoryDialog(it) }
        binding.rcList.layoutManager = LinearLayoutManager(appContext)
        binding.rcList.adapter = categoryAdapter

        binding.btnAddCategory.setOnClickListener { showCategoryDialog(null) }
        binding.edtSearch.addTextChangedListener(AppTextWatchers.SearchInputText {
            search = it
            showFiltered()
        })
        binding.swipeRefresh.setOnRefreshListener {
            // The swipe indicator is hidden at once; the reload itself shows no progress here.
            binding.swipeRefresh.isRefreshing = false
            requestCategories()
        }

        viewModel.categories.observe(viewLifecycleOwner) {
            if (it != null) {
                setMainLoadingVisibility(false)
                allCategories.clear()
                // The full list is replaced, then the current search is applied to it again.
                allCategories.addAll(it)
                showFiltered()
            }
        }
        viewModel.liveError.observe(viewLifecycleOwner) {
            if (it != null) {
                setMainLoadingVisibility(false)
                showPopupWarning(binding.coordinatorLayout, it.message, AppContext.PopupState.ERROR)
                viewModel.liveError.value = null
            }
        }
        requestCategories()
    }

    private fun showFiltered() {
        shownCategories.clear()
        // Case-insensitive substring match on the trimmed search: "  kopi " matches "Kopi Susu",
        // and an empty search matches every category.
        shownCategories.addAll(allCategories.filter { it.value.contains(search.trim(), ignoreCase = true) })
        categoryAdapter.notifyDataSetChanged()
    }

    private fun requestCategories() {
        // Without a token nothing is requested and the list stays as it is.
        val token = userToken ?: return
        viewModel.getListCategories(token)
    }

    private fun showCategoryDialog(category: ExpandableItemModel?) {
        val token = userToken ?: return
        // Shared by add and edit, so both show the same success popup and reload.
        val onSaved = {
            showPopupWarning(binding.coordinatorLayout, getString(R.string.warning_data_berhasil_diubah), AppContext.PopupState.SUCCESS)
            requestCategories()
        }
        // A null category means the dialog creates a new one; otherwise the name is saved onto the
        // category's id.
        AddCategoryProductDialog(category, onSave = { name ->
            if (category == null) viewModel.postCategoryProduct(token, name, onSaved)
            else viewModel.editCategoryProduct(token, category.id, name, onSaved)
        }, onDelete = {
            viewModel.deleteCategoryProduct(token, category?.id.orEmpty()) {
                showPopupWarning(binding.coordinatorLayout, getString(R.string.warning_data_berhasil_dihapus), AppContext.PopupState.SUCCESS)
                requestCategories()
            }
        }).show(childFragmentManager, "dialog_category")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released so the fragment holds no views after they are destroyed.
        _binding = null
    }
}
