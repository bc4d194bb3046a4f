/*
 * Shows role members with their name, user type and a circular avatar photo. Each bind first
 * clears any pending Glide request on the recycled ImageView and sets the default picture. It then
 * starts a new load only when urlPhoto and the generated avatar URL are both non-null, so a
 * recycled row does not keep the previous member's photo.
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
import com.quatador.kakutor.R
import com.quatador.kakutor.component.AppTextView
import com.quatador.kakutor.http.urlGenerateAvatar
import com.quatador.kakutor.model.table.RoleMemberModel

class RecyclerRoleMemberAdapter(private val context: Context, private val objects: List<RoleMemberModel>) : RecyclerView.Adapter<RecyclerRoleMemberAdapter.MemberHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberHolder {
        return MemberHolder(LayoutInflater.from(context).inflate(R.layout.item_role_member, parent, false))
    }

    override fun onBindViewHolder(holder: MemberHolder, position: Int) {
        with(holder) {
            with(objects[position]) {

                name.text = fullName
                role.text = userType

                // This cancels any request still tied to this recycled ImageView, so an earlier
                // slow load cannot land on the new row.
                Glide.with(context).clear(photo)
                photo.setImageResource(R.drawable.ic_user_default_photo_v2)

                try {
                    // Copying the property into a local val lets the null check smart-cast it for
                    // the call below.
                    val url = urlPhoto
                    if (url != null) {
                        val photoUrl = urlGenerateAvatar(url)
                        if (photoUrl != null) {
                            // While loading, Glide shows a different placeholder from the default
                            // image set above. circleCrop clips the loaded picture to a circle.
                            Glide.with(context)
                                .load(photoUrl)
                                .placeholder(R.drawable.ic_user_default_photo)
                                .circleCrop()
                                .into(photo)
                        }
                    }
                } catch (e: Exception) {
                    // An exception from URL generation or from starting the load is logged, and
                    // the row keeps the default image.
                    Log.e("ADAPTER", "onBindViewHolder: " + e.message, e)
                }


            }

        }
    }

    override fun getItemCount(): Int {
        return objects.size
    }

    class MemberHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: AppTextView = view.findViewById(R.id.txt_name)
        val role: AppTextView = view.findViewById(R.id.txt_role)
        val photo: ImageView = view.findViewById(R.id.img_photo)
    }
}
