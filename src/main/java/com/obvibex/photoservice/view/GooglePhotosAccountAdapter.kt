/*
 * Shows at most one row, the signed-in Google account, in a RecyclerView. The loggedIn overloads
 * and loggedOut only set the account property, whose setter picks the matching insert, remove or
 * change notification for position 0. Binding then reads that property and forwards logout clicks
 * to the Listener.
 */
package com.obvibex.photoservice.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.obvibex.photoservice.commonresources.R
import com.obvibex.photoservice.commonresources.databinding.ViewImageImportAccountBinding
import com.obvibex.photoservice.domain.model.Account

class GooglePhotosAccountAdapter(
    val listener: Listener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Null means signed out and zero items. The setter notifies before storing: null to an account
     * inserts, an account to null removes, and one account to a different one changes. An equal
     * account (same email and avatarUrl, by data class equality) does nothing.
     */
    private var account: GoogleAccount? = null
        set(value) {
            if (field == value) return
            if (field == null) {
                notifyItemInserted(0)
            } else if (value == null) {
                notifyItemRemoved(0)
            } else {
                notifyItemChanged(0)
            }
            field = value
        }

    fun loggedIn(email: String, avatarUrl: String?) {
        account = GoogleAccount(
            email = email,
            avatarUrl = avatarUrl
        )
    }

    fun loggedIn(account: Account) {
        loggedIn(account.name.value, account.avatarUrl)
    }

    fun loggedOut() {
        account = null
    }

    /**
     * Position is ignored because there is at most one item, at position 0.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is AccountViewHolder -> holder.bind(account, listener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ViewImageImportAccountBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return AccountViewHolder(binding)
    }

    override fun getItemCount(): Int = if (account != null) 1 else 0

    /**
     * The layout resource id doubles as the view type, and every position gets the same one.
     */
    override fun getItemViewType(position: Int): Int = R.layout.view_image_import_account

    /**
     * Lists that single type even when the adapter is empty, since getItemViewType(0) never checks
     * the count.
     */
    fun getItemViewTypes(): List<Int> = listOf(getItemViewType(0))

    class AccountViewHolder(
        private val binding: ViewImageImportAccountBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(account: GoogleAccount?, listener: Listener) {
            // With no account the holder is left as it was and no click listener is set.
            account ?: return
            val context = binding.root.context
            // Loads the avatar cropped to a circle; avatarUrl may be null here.
            Glide.with(context)
                .load(account.avatarUrl)
                .circleCrop()
                .into(binding.avatar)
            binding.status.text = context.getString(
                R.string.photoSelection_connect_googlePhotos_signedIn_status,
                account.email
            )
            binding.logout.setOnClickListener { listener.onLogoutClicked() }
        }
    }

    data class GoogleAccount(
        val email: String,
        val avatarUrl: String?
    )

    interface Listener {
        fun onLogoutClicked()
    }
}
