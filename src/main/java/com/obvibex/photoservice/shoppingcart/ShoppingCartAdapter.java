/*
 * Shows cart items in a RecyclerView, where each item chooses its own row type and binds its own
 * row. The list given to the constructor is kept and changed in place by remove, restore and
 * update, so whoever holds that list sees the same changes. Row type 0 gets the standard cart row
 * and type 1 the direct postcard row. Position lookups rely on the list's equals matching.
 */
package com.obvibex.photoservice.shoppingcart;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obvibex.photoservice.R;
import com.obvibex.photoservice.directpostcard.DirectPostcardShoppingCartItemViewHolder;
import com.obvibex.photoservice.model.ShoppingCartItem;

import java.util.List;

public class ShoppingCartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Shared with the caller, not copied; each mutation below edits this list directly.
     */
    private List<ShoppingCartItem> mShoppingCartItems;
    private ShoppingCartActionListener mListener;

    /**
     * Initializes a shopping cart adapter and assigns shopping cart items
     */
    public ShoppingCartAdapter(Context context, List<ShoppingCartItem> shoppingCartItems,
                               ShoppingCartActionListener actionListener) {
        mContext = context;
        mShoppingCartItems = shoppingCartItems;
        mListener = actionListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding is left to the item, which also receives the listener so its row can trigger
        // price updates, deletion requests and clicks.
        mShoppingCartItems.get(position).bindViewHolder(mContext, holder, mListener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // The type comes from getItemViewType, which asks the item; any value other than 0 or 1
        // returns null.
        switch (viewType) {
            case 0: {
                final View view = inflater.inflate(R.layout.view_item_shopping_cart, parent,
                        false);
                return new ShoppingCartItemViewHolder(view);
            }

            case 1: {
                final View view = inflater.inflate(R.layout.view_item_directpostcard_shopping_cart,
                        parent, false);
                return new DirectPostcardShoppingCartItemViewHolder(view);
            }

            default:
                // should not be reached
                return null;
        }
    }

    /**
     * removeItem and restoreItem together can put an item back at its old index; the notify calls
     * update only that row.
     */
    public void removeItem(int position) {
        mShoppingCartItems.remove(position);
        notifyItemRemoved(position);
    }

    public void restoreItem(ShoppingCartItem item, int position) {
        mShoppingCartItems.add(position, item);
        notifyItemInserted(position);
    }

    public void updateShoppingCartItems(List<ShoppingCartItem> shoppingCartItems) {
        // Clears before copying, so passing the same list instance that the adapter holds would
        // leave it empty.
        mShoppingCartItems.clear();
        mShoppingCartItems.addAll(shoppingCartItems);
        notifyDataSetChanged();
    }

    public ShoppingCartItem getCartItem(int position) {
        return mShoppingCartItems.get(position);
    }

    public int getCartItemPosition(ShoppingCartItem abstractShoppingCartItem) {
        // Returns -1 when the item is not in the list; matching uses equals.
        return mShoppingCartItems.indexOf(abstractShoppingCartItem);
    }

    @Override
    public int getItemCount() {
        return mShoppingCartItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mShoppingCartItems.get(position).getItemViewType();
    }
}
