/*
 * Lists user rows, each showing a user's name, role chip, status badge and photo. onBindViewHolder
 * reads the item at the same position and rewrites the status NOT_CONFIRMED to INVITED. It then
 * lets setStatusBackground pick the badge's drawable and text color from the status it displays.
 * The photo is loaded through Glide into the row's ImageView.
 */
package com.quatador.kakutor.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.chip.Chip
import com.quatador.kakutor.R
import com.quatador.kakutor.component.AppTextView
import com.quatador.kakutor.model.UserSettingModel
import com.quatador.kakutor.util.ResourceUtil

class RecyclerUserSettingAdapter(
    private val context: Context,
    private val objects: List<UserSettingModel>
) :
    RecyclerView.Adapter<RecyclerUserSettingAdapter.UserViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_user_setting, parent, false)
        return UserViewHolder(view)
    }

    override fun onBindViewHolder(holder: UserViewHolder, position: Int) {
        val item = objects[position]
        holder.name.text = item.fullName
        holder.chip.text = item.roleName
        // The comparison ignores case, so not_confirmed also becomes INVITED. Any other value is
        // shown unchanged.
        val status = when {
            item.status.equals("NOT_CONFIRMED", true) -> {
                "INVITED"
            }
            else -> item.status
        }
        holder.status.text = status
        setStatusBackground(holder.status, status)

        // A failure while starting the photo load is logged, so binding the row continues. With no
        // URL, no load is started; any earlier load is cleared and the default photo is shown.
        try {
            item.urlPhoto?.let {
                // The default photo shows as a placeholder while the image loads, and the loaded
                // image is cropped to a circle.
                Glide.with(context)
                    .load(it)
                    .placeholder(R.drawable.ic_user_default_photo)
                    .circleCrop()
                    .into(holder.photo)
            } ?: run {
                Glide.with(context).clear(holder.photo)
                holder.photo.setImageResource(R.drawable.ic_user_default_photo_v2)
            }

        } catch (e: Exception) {
            Log.e("ADAPTER", "onBindViewHolder: ${e.message}", e)
        }
    }

    override fun getItemCount(): Int = objects.size

    /**
     * Starts from the lock drawable and grey color, which stay when status is null or matches none
     * of active, inactive or invited. Matching ignores case, so the INVITED set in
     * onBindViewHolder selects the invited style.
     */
    private fun setStatusBackground(view: AppTextView, status: String?) {
        var drawableId = R.drawable.bg_user_status_lock
        var colorId = R.color.grey_100

        status?.let {
            when {
                it.equals("active", true) -> {
                    drawableId = R.drawable.bg_user_status_active
                    colorId = R.color.green_80
                }
                it.equals("inactive", true) -> {
                    drawableId = R.drawable.bg_user_status_inactive
                    colorId = R.color.red_60
                }
                it.equals("invited", true) -> {
                    drawableId = R.drawable.bg_user_status_invited
                    colorId = R.color.orange_80
                }
                else -> {
                    drawableId = R.drawable.bg_user_status_lock
                    colorId = R.color.grey_100
                }
            }
        }

        // Text color and background are set on every bind, so a recycled row never keeps the
        // previous user's badge style.
        view.setTextColor(ResourceUtil.getColor(context, colorId))
        view.setBackgroundResource(drawableId)
    }

    /**
     * Looks up the four views once per holder, so that binding only sets their content.
     */
    class UserViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val photo: ImageView = view.findViewById(R.id.img_photo)
        val name: AppTextView = view.findViewById(R.id.txt_name)
        val status: AppTextView = view.findViewById(R.id.txt_status)
        val chip: Chip = view.findViewById(R.id.chip_role)
    }
}
