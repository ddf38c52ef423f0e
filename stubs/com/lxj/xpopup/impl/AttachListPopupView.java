// Stand-in for the XPopup library: a list popup under its atView. bindLayoutId holds RecyclerView
// recyclerView; rows (bindItemLayoutId) hold tv_text and iv_image. A tap reports the row, then closes.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ja.openchat.R;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class AttachListPopupView extends BasePopupView {
    private final String[] texts;
    private final int[] icons;
    private final OnSelectListener listener;
    private final int layoutId, itemLayoutId;

    public AttachListPopupView(Context context, String[] texts, int[] icons, OnSelectListener listener,
                               int bindLayoutId, int bindItemLayoutId) {
        super(context);
        this.texts = texts;
        this.icons = icons;
        this.listener = listener;
        this.layoutId = bindLayoutId;
        this.itemLayoutId = bindItemLayoutId;
    }

    @Override
    protected int getImplLayoutId() { return layoutId; }

    @Override
    protected void layoutWindow(WindowManager.LayoutParams lp) {
        View at = popupInfo.atView;
        // With no atView this stub leaves the window centred, while XPopup's attach popups need an
        // anchor to place themselves.
        if (at == null) return;
        int[] loc = new int[2];
        at.getLocationOnScreen(loc);
        int screenW = getResources().getDisplayMetrics().widthPixels;
        boolean right = loc[0] + at.getWidth() / 2 > screenW / 2;
        lp.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        lp.gravity = Gravity.TOP | (right ? Gravity.END : Gravity.START);
        lp.x = (right ? screenW - loc[0] - at.getWidth() - popupInfo.offsetX : loc[0] + popupInfo.offsetX);
        // The popup is always placed below atView here, while XPopup's attach popups move above
        // the anchor when there is too little room below it.
        lp.y = loc[1] + at.getHeight() + popupInfo.offsetY;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(popupInfo.borderRadius);
        setBackground(bg);
        RecyclerView list = findViewById(R.id.recyclerView);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(itemLayoutId, parent, false)) {};
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ImageView icon = holder.itemView.findViewById(R.id.iv_image);
                ((TextView) holder.itemView.findViewById(R.id.tv_text)).setText(texts[position]);
                if (icons != null && position < icons.length) {
                    icon.setVisibility(View.VISIBLE);
                    icon.setImageResource(icons[position]);
                } else {
                    icon.setVisibility(View.GONE);
                }
                holder.itemView.setOnClickListener(v -> {
                    int pos = holder.getAdapterPosition();
                    if (listener != null) listener.onSelect(pos, texts[pos]);
                    if (popupInfo.autoDismiss) dismiss();
                });
            }

            @Override
            public int getItemCount() { return texts.length; }
        });
    }
}
