package com.quatador.kakutor.ui.home.module.asset.add

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.quatador.kakutor.R
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.app.AppFragment
import com.quatador.kakutor.app.AssetAddActionListener
import com.quatador.kakutor.databinding.ActivityAssetAddBinding

/**
 * Hosts the add/edit asset form; the "_id" extra opens it in edit mode. The multiple-asset list is
 * added on top of the form, so back returns to it.
 */
class AssetAddActivity : AppActivity(), AssetAddActionListener {
    private lateinit var binding: ActivityAssetAddBinding

    /**
     * Created here so the fragments' activityViewModels() find the same instance.
     */
    val viewModel: AddAssetViewModel by viewModelsFactory { AddAssetViewModel(appContext) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAssetAddBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel

        if (savedInstanceState == null) {
            replaceFragment(AssetAddFragment.newInstance(intent.getStringExtra("_id")), "asset_add")
        }
    }

    override fun onAttachFragment(fragment: androidx.fragment.app.Fragment) {
        super.onAttachFragment(fragment)
        if (fragment is AssetAddFragment) fragment.lifecycleListener = this
    }

    override fun <T : AppFragment> addFragment(fragment: T, tag: String?) {
        supportFragmentManager.beginTransaction()
            .add(R.id.fragment_container, fragment, tag)
            .addToBackStack(tag)
            .commit()
    }

    override fun <T : AppFragment> replaceFragment(fragment: T, tag: String?) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment, tag)
            .commit()
    }

    override fun finishWithAction(intent: Intent) {
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}
