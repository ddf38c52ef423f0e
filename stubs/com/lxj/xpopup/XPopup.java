// Stand-in for the XPopup library: the builder collecting popup options and making popups.
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.impl.AttachListPopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class XPopup {
    private XPopup() {}

    public static class Builder {
        private final Context context;
        private final PopupInfo info = new PopupInfo();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder autoDismiss(boolean v) { info.autoDismiss = v; return this; }
        public Builder offsetX(int v) { info.offsetX = v; return this; }
        public Builder offsetY(int v) { info.offsetY = v; return this; }
        public Builder hasShadowBg(boolean v) { info.hasShadowBg = v; return this; }
        // A dialog window does not own the status bar: accepted, no effect.
        public Builder isLightStatusBar(boolean v) { return this; }
        public Builder isDestroyOnDismiss(boolean v) { info.isDestroyOnDismiss = v; return this; }
        public Builder dismissOnTouchOutside(boolean v) { info.dismissOnTouchOutside = v; return this; }
        public Builder moveUpToKeyboard(boolean v) { info.moveUpToKeyboard = v; return this; }
        public Builder autoOpenSoftInput(boolean v) { info.autoOpenSoftInput = v; return this; }
        public Builder borderRadius(float v) { info.borderRadius = v; return this; }
        public Builder atView(View v) { info.atView = v; return this; }

        public AttachListPopupView asAttachList(String[] texts, int[] icons, OnSelectListener listener,
                                                int bindLayoutId, int bindItemLayoutId) {
            return with(new AttachListPopupView(context, texts, icons, listener, bindLayoutId, bindItemLayoutId));
        }

        public ConfirmPopupView asConfirm(CharSequence title, CharSequence content, CharSequence cancelText,
                                          CharSequence confirmText, OnConfirmListener confirmListener,
                                          OnCancelListener cancelListener, boolean isHideCancel) {
            return with(new ConfirmPopupView(context, title, content, cancelText, confirmText,
                    confirmListener, cancelListener, isHideCancel));
        }

        public BasePopupView asCustom(BasePopupView popupView) { return with(popupView); }

        private <P extends BasePopupView> P with(P popup) {
            popup.popupInfo = info;
            return popup;
        }
    }
}
