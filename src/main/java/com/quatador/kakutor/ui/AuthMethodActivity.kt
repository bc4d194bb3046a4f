/*
 * Shows a self-advancing three-page onboarding carousel with buttons that lead to registration and
 * email login, and clears the stored session whenever it is created. A 7.5-second CountDownTimer
 * fires once; its onFinish advances the page, wrapping from 2 back to 0, through setCurrentItem,
 * which restarts the timer and so keeps the loop going. The page-change listener keeps currentItem
 * and the three indicator views in step whether the page moved by swipe or by timer. Both buttons
 * launch through one result launcher, and a RESULT_OK from either screen closes this one as well.
 */
package com.quatador.kakutor.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.viewpager.widget.ViewPager
import com.quatador.kakutor.adapter.OnboardPagerAdapter
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.constants.ConstantValues
import com.quatador.kakutor.databinding.ActivityOnboardBinding
import com.quatador.kakutor.ui.login.LoginWithEmailActivity
import com.quatador.kakutor.ui.registration.RegisterUserActivity

class AuthMethodActivity : AppActivity() {

    private lateinit var _binding: ActivityOnboardBinding

    private lateinit var carouselAdapter : OnboardPagerAdapter
    private var currentItem = 0

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity is started; a cancelled or backed-out child leaves the carousel showing.
     */
    private val activityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            finish()
        }
    }

    /**
     * Only onFinish does work; the 1000 ms ticks are ignored. A manual swipe does not reset the
     * countdown, so the next advance comes from the swiped page, e.g. swiping to page 2 makes the
     * next step go to 0.
     */
    private val countDownTimer = object : CountDownTimer(7500,1000){
        override fun onTick(millisUntilFinished: Long) {}
        override fun onFinish() {
            if (currentItem == 2) {
                currentItem = 0
            } else {
                currentItem++
            }
            setCurrentItem(currentItem)
        }
    }

    private fun setCurrentItem(item: Int) {
        currentItem = item
        // Setting the pager position fires onPageSelected, which sets currentItem again to the
        // same value and updates the indicators.
        _binding.layoutCarousel.currentItem = currentItem
        countDownTimer.start()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        _binding = ActivityOnboardBinding.inflate(layoutInflater)
        setContentView(_binding.root)

        // Called on every creation, including recreation after a configuration change.
        spManager.clearSession()
        
        countDownTimer.start()

        _binding.btnRegister.setOnClickListener {
            moveToRegisterPage()
        }

        _binding.btnLogin.setOnClickListener {
            moveToLoginPage()
        }

        // Set by hand because onPageSelected is not called for the initial page 0.
        _binding.indicator1.isEnabled = true
        _binding.indicator2.isEnabled = false
        _binding.indicator3.isEnabled = false

        carouselAdapter = OnboardPagerAdapter(ConstantValues.LIST_ONBOARD)

        _binding.layoutCarousel.adapter = carouselAdapter
        _binding.layoutCarousel.addOnPageChangeListener(object: ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                currentItem = position
                // Only positions 0 to 2 are handled; any other position leaves the indicators as
                // they were.
                when (position) {
                    0 -> {
                        _binding.indicator1.isEnabled = true
                        _binding.indicator2.isEnabled = false
                        _binding.indicator3.isEnabled = false
                    }
                    1 -> {
                        _binding.indicator1.isEnabled = false
                        _binding.indicator2.isEnabled = true
                        _binding.indicator3.isEnabled = false
                    }
                    2 -> {
                        _binding.indicator1.isEnabled = false
                        _binding.indicator2.isEnabled = false
                        _binding.indicator3.isEnabled = true
                    }
                }
            }
        })
    }

    private fun moveToRegisterPage() {
        Intent(this, RegisterUserActivity::class.java).let(activityLauncher::launch)
    }

    private fun moveToLoginPage() {
        Intent(this, LoginWithEmailActivity::class.java).let(activityLauncher::launch)
    }

    override fun onDestroy() {
        // Cancelled so that a pending onFinish cannot move the pager after the activity is
        // destroyed.
        countDownTimer.cancel()
        super.onDestroy()
    }

}
