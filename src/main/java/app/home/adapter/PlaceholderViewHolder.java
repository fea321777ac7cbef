/*
 * Wraps a row view for BaseViewHolder and adds no fields and no binding of its own.
 */
package app.home.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import app.home.ui.adapter.holder.base.BaseViewHolder;

public class PlaceholderViewHolder extends BaseViewHolder {
    public PlaceholderViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
