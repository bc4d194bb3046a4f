/*
 * Runs the business-location step of a verification flow. It fills the address fields from a view
 * model shared with the activity, offers cascading suggestions that go province, then city, then
 * district, then postal code, and posts the edited address when saveData runs. onViewCreated
 * copies any cached location, then setupViewModel attaches the observers and starts the fetches.
 * Each observer swaps in a new dropdown adapter, and picking an item requests the next level.
 * getDataAddress and saveData turn the loading indicator on, and either the location observer or
 * the finished post turns it off.
 */
package com.quatador.kakutor.ui.home.module.labapay.verification.company

import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.quatador.kakutor.R
import com.quatador.kakutor.constants.ConstantValues
import com.quatador.kakutor.constants.addMandatorySign
import com.quatador.kakutor.databinding.FragmentAddressCompanyBinding
import com.quatador.kakutor.model.LabaPayBusinessLocationBody
import com.quatador.kakutor.ui.home.module.labapay.verification.VerificationFragmentContext
import com.quatador.kakutor.ui.home.module.labapay.verification.VerificationLabaPayViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class AddressFragment : VerificationFragmentContext() {
    /**
     * activityViewModels gives the activity and its other fragments the same instance, so loaded
     * location data and lists outlive this fragment's view.
     */
    private val viewModel: VerificationLabaPayViewModel by activityViewModels()

    /**
     * Assigned in onCreateView and never cleared; reading it before that call throws.
     */
    private lateinit var binding: FragmentAddressCompanyBinding

    companion object {
        fun newInstance() = AddressFragment()
    }

    /**
     * This page has no pickers or file inputs, so the base-class error, image and file callbacks
     * do nothing.
     */
    override fun onError(message: String) = Unit

    override fun onImageCapturedSuccess(path: String, mode: ConstantValues.ImagePickerType) = Unit

    override fun onImageFromGallerySuccess(path: String, mode: ConstantValues.ImagePickerType) = Unit

    override fun onImageDeleted(mode: ConstantValues.ImagePickerType) = Unit

    override fun onFileSuccess(
        path: Uri,
        file: ByteArray?,
        mode: ConstantValues.ImagePickerType,
    ) = Unit

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentAddressCompanyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.etAddress.addMandatorySign()
        binding.etProvince.addMandatorySign()
        binding.etCity.addMandatorySign()
        binding.etDistrict.addMandatorySign()
        binding.etPos.addMandatorySign()
        // The watcher only clears the error that saveData sets: typing exactly 5 characters
        // removes it, and any other length leaves it shown.
        binding.etPos.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Do nothing
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Do nothing
            }

            override fun afterTextChanged(s: Editable?) {
                if (s?.length == 5) {
                    binding.etPos.editText?.error = null
                }
            }
        })
        // Fills the fields at once from any cached value, before the observer below gets that same
        // latest value when the view becomes active.
        viewModel.dataBusinessLocation.value?.let {
            binding.etAddress.editText?.setText(it.address)
            binding.etProvince.editText?.setText(it.province)
            binding.etDistrict.editText?.setText(it.district)
            binding.etCity.editText?.setText(it.regency)
            binding.etPos.editText?.setText(it.postalCode)
        }
        setupViewModel()
    }

    private fun setupViewModel() {
        // Each non-null value overwrites all five fields, including anything the user typed, and
        // hides the loading that getDataAddress showed; a null value leaves the loading visible.
        viewModel.dataBusinessLocation.observe(viewLifecycleOwner) {
            it?.let { location ->
                binding.etAddress.editText?.setText(location.address)
                binding.etProvince.editText?.setText(location.province)
                binding.etDistrict.editText?.setText(location.district)
                binding.etCity.editText?.setText(location.regency)
                binding.etPos.editText?.setText(location.postalCode)
                parentListener?.showLoading(false)
            }
        }

        viewModel.listProvince.observe(viewLifecycleOwner) {
            it?.let {
                // Threshold 1 shows suggestions after one typed character; picking a province
                // sends the field's resulting text, not a position or id, to the city lookup.
                val arrayProvince = ArrayAdapter(requireContext(), R.layout.item_simple_text, it)
                (binding.etProvince.editText as? AutoCompleteTextView)?.apply {
                    setAdapter(arrayProvince)
                    threshold = 1
                    this.setOnItemClickListener { _, _, _, _ ->
                        getCitiesOfProvince(this.text.toString())
                    }
                }
            }
        }

        viewModel.listPostalCode.observe(viewLifecycleOwner) {
            it?.let {
                val arrayPostalCode = ArrayAdapter(requireContext(), R.layout.item_simple_text, it)
                (binding.etPos.editText as? AutoCompleteTextView)?.apply {
                    setAdapter(arrayPostalCode)
                    threshold = 1
                }
            }
        }

        // Only each entry's value text is offered, and the chosen text is what goes to the
        // district lookup.
        viewModel.liveDataCity.observe(viewLifecycleOwner) { listOfCity ->
            listOfCity?.let { list ->
                val arrayCity = ArrayAdapter(
                    requireContext(), R.layout.item_simple_text,
                    list.map {
                        it.value.toString()
                    }
                )
                (binding.etCity.editText as? AutoCompleteTextView)?.apply {
                    setAdapter(arrayCity)
                    threshold = 1
                    this.setOnItemClickListener { _, _, _, _ ->
                        getDistrictOfCity(this.text.toString())
                    }
                }
            }
        }

        viewModel.liveDataDistrict.observe(viewLifecycleOwner) { listOfDistrict ->
            listOfDistrict?.let { list ->
                val arrayDistrict = ArrayAdapter(
                    requireContext(), R.layout.item_simple_text,
                    list.map {
                        it.value.toString()
                    }
                )
                (binding.etDistrict.editText as? AutoCompleteTextView)?.apply {
                    setAdapter(arrayDistrict)
                    threshold = 1
                    // The postal-code lookup needs both names, so it reads the city field's
                    // current text together with the chosen district.
                    this.setOnItemClickListener { _, _, _, _ ->
                        getPostalCode(binding.etCity.editText?.text.toString(), this.text.toString())
                    }
                }
            }
        }
        getMasterLocation()
        // Fetched once per shown page, after the observer is attached; a return from another app
        // fetches nothing, so unsaved input stays.
        getDataAddress()
    }

    /**
     * Returns the launched Job and does nothing without a token. The postal code must be empty or
     * exactly 5 characters: "1234" has length 4, so it gets the error and the job is cancelled
     * with FORM_FAIL, while an empty field passes and is sent as null.
     */
    override fun saveData() = lifecycleScope.launch {
        userToken ?: return@launch
        if (binding.etPos.editText?.text?.length != 5 && (binding.etPos.editText?.text?.length ?: 0) > 0) {
            binding.etPos.editText?.error = "Kode Pos harus 5 karakter"
            this.cancel("FORM_FAIL")
            return@launch
        }
        parentListener?.showLoading(true)
        // takeIf turns each empty field into null; coordinates are not editable here, so they come
        // from the loaded location and default to 0.0 when none is loaded.
        val data = LabaPayBusinessLocationBody(
            address = binding.etAddress.editText?.text.toString().takeIf { it.isNotEmpty() },
            province = binding.etProvince.editText?.text.toString().takeIf { it.isNotEmpty() },
            regency = binding.etCity.editText?.text.toString().takeIf { it.isNotEmpty() },
            postalCode = binding.etPos.editText?.text.toString().takeIf { it.isNotEmpty() },
            district = binding.etDistrict.editText?.text.toString().takeIf { it.isNotEmpty() },
            longitude = viewModel.dataBusinessLocation.value?.longitude ?: 0.0,
            latitude = viewModel.dataBusinessLocation.value?.latitude ?: 0.0,
        )
        // postAddressData returns a job, and joining it keeps the loading visible until the post
        // has ended.
        val coroutine = viewModel.postAddressData(
            token = userToken!!,
            body = data,
            onSuccess = {
            },
        )
        coroutine.join()
        parentListener?.showLoading(false)
    }

    /**
     * Without a token nothing is fetched and the loading is never shown; the address result ends
     * the loading through the observer.
     */
    private fun getDataAddress() {
        userToken ?: return
        parentListener?.showLoading(true)
        viewModel.getBusinessAddressData(token = userToken!!)
        viewModel.getBusinessAccountData(token = userToken!!)
    }

    /**
     * Only provinces load up front; cities, districts and postal codes load as each level is
     * picked.
     */
    private fun getMasterLocation() {
        viewModel.getProvince()
    }

    private fun getCitiesOfProvince(province: String) {
        viewModel.getCities(province)
    }

    private fun getDistrictOfCity(city: String) {
        viewModel.getDistricts(city)
    }

    private fun getPostalCode(
        city: String,
        district: String,
    ) {
        viewModel.getPostalCode(city, district)
    }
}
