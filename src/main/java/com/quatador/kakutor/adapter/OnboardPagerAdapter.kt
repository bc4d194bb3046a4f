/*
 * Builds onboarding pages for a ViewPager on demand: each page inflates the illustration layout,
 * is filled from one item and joins the container. The returned root view is the page key that
 * isViewFromObject and destroyItem rely on.
 */
package com.quatador.kakutor.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.quatador.kakutor.databinding.ItemIllustrationOnBoardBinding
import com.quatador.kakutor.model.OnboardData

/**
 * Onboarding carousel: one illustration page per item.
 */
class OnboardPagerAdapter(private val items: List<OnboardData>) : PagerAdapter() {

    override fun getCount(): Int = items.size

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = items[position]
        // attachToRoot is false because the root is added to the container below; attaching it
        // here as well would add it twice.
        val binding = ItemIllustrationOnBoardBinding.inflate(LayoutInflater.from(container.context), container, false)
        binding.textTitle.text = item.title
        binding.imageIllustration.setImageResource(item.image)
        binding.textContent.text = item.content
        container.addView(binding.root)
        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
