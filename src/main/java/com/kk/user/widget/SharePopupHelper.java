/*
 * Builds PopupWindows that are shown at once, by default full width and anchored at the bottom of
 * the screen, and wires two share panels on top of that. PopupBuilder collects options through
 * chainable setters, and create passes them all to createDefault, which inflates or takes the
 * content view, configures the window and shows it before returning it. showShare and
 * showExchangeCodeShare use the bottom preset with a layout id. Each then looks up three item
 * views in the shown content and makes each one dismiss the popup before calling its ShareListener
 * method, if a listener was given.
 */
package com.kk.user.widget;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.kk.user.R;
import com.kk.user.callback.ShareListener;

public class SharePopupHelper {
    /**
     * The content may be a layout resource id or a ready View. The returned popup is already
     * showing.
     */
    public static PopupWindow createPopWindowFromBottom(View anchorView, Object content) {
        return new SharePopupHelper.PopupBuilder(anchorView, content).create();
    }

    public static class PopupBuilder {
        private View anchorView;
        /**
         * An Integer is inflated as a layout id and a View is used as it is. Any other type leaves
         * the popup without a content view.
         */
        private Object contentObject;
        /**
         * Used only when showAtCurrentPosition is false.
         */
        private int gravity = Gravity.BOTTOM;
        private boolean outsideTouchable = true;
        private boolean focusable = true;
        private boolean showAtCurrentPosition = false;
        private int width = ViewGroup.LayoutParams.MATCH_PARENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int offsetX = 0;
        private int offsetY = 0;
        /**
         * A value of -1 keeps PopupWindow's default animation.
         */
        private int animationStyle = R.style.BottomPopAnim;

        public PopupBuilder(View anchorView, Object contentObject) {
            this.anchorView = anchorView;
            this.contentObject = contentObject;
        }

        public PopupBuilder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public PopupBuilder setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        public PopupBuilder setFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public PopupBuilder setShowAtCurrentPosition(boolean showAtCurrentPosition) {
            this.showAtCurrentPosition = showAtCurrentPosition;
            return this;
        }

        public PopupBuilder setWidth(int width) {
            this.width = width;
            return this;
        }

        public PopupBuilder setHeight(int height) {
            this.height = height;
            return this;
        }

        public PopupBuilder setOffsetX(int offsetX) {
            this.offsetX = offsetX;
            return this;
        }

        public PopupBuilder setOffsetY(int offsetY) {
            this.offsetY = offsetY;
            return this;
        }

        public PopupBuilder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        /**
         * Each call creates and shows a new window, so calling create twice shows two popups.
         */
        public PopupWindow create() {
            return createDefault(anchorView, contentObject, gravity, outsideTouchable, focusable, showAtCurrentPosition, width, height, offsetX, offsetY, animationStyle);
        }

        public PopupWindow createDefault(View anchorView, Object contentObject, int gravity, boolean outsideTouchable, boolean focusable, boolean showAtCurrentPosition, int width, int height, int offsetX, int offsetY, int animationStyle) {
            View contentView = null;
            if (contentObject instanceof Integer) {
                // Inflating with a null root means the layout's root size attributes are ignored;
                // the popup's width and height below decide the size.
                contentView = LayoutInflater.from(anchorView.getContext()).inflate((Integer) contentObject, null, false);
            } else if (contentObject instanceof View) {
                contentView = (View) contentObject;
            }
            // focusable is passed here so that the window can take focus and key events when it is
            // true.
            PopupWindow popupWindow = new PopupWindow(contentView, width, height, focusable);
            popupWindow.setOutsideTouchable(outsideTouchable);
            popupWindow.update();
            // The background is set only when outside touches are enabled. Alpha 0x33 is 51 of
            // 255, which gives about a 20% black tint.
            if (outsideTouchable) {
                popupWindow.setBackgroundDrawable(new ColorDrawable(0x33000000));
            }
            if (animationStyle != -1) {
                popupWindow.setAnimationStyle(animationStyle);
            }
            // showAsDropDown places the popup below the anchor, shifted by the offsets.
            // showAtLocation instead positions it in the anchor's window according to gravity.
            if (showAtCurrentPosition) {
                popupWindow.showAsDropDown(anchorView, offsetX, offsetY);
            } else {
                popupWindow.showAtLocation(anchorView, gravity, offsetX, offsetY);
            }
            return popupWindow;
        }
    }

    public static PopupWindow showShare(View view,final ShareListener listener) {
        // The layout_share layout must contain the three ids looked up below; lookups run on the
        // popup that is already showing.
        final PopupWindow popupWindow = createPopWindowFromBottom(view, R.layout.layout_share);

        popupWindow.getContentView().findViewById(R.id.tv_share_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before the callback runs, so it is gone even if the
                // callback opens another screen.
                popupWindow.dismiss();
                if (listener!=null)
                listener.shareFriends();
            }
        });


        popupWindow.getContentView().findViewById(R.id.tv_share_friend_circle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                if (listener!=null)
                listener.shareCircle();
            }
        });
        popupWindow.getContentView().findViewById(R.id.share_collection).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                if (listener!=null)
                listener.shareCollect();
            }
        });
        return popupWindow;
    }

    /**
     * Unlike showShare this returns nothing, so the popup closes only through an item click or an
     * outside touch, which the builder's defaults enable.
     */
    public static void showExchangeCodeShare(View view, final ShareListener listener) {
        final PopupWindow popupWindow = createPopWindowFromBottom(view, R.layout.layout_exchange_code);

        popupWindow.getContentView().findViewById(R.id.tv_exchange_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                if (listener!=null)
                listener.shareCodeWechat();
            }
        });
        popupWindow.getContentView().findViewById(R.id.tv_exchange_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                if (listener!=null)
                listener.shareCodeSMS();
            }
        });
        popupWindow.getContentView().findViewById(R.id.tv_exchange_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                if (listener!=null)
                listener.shareCodeQQ();
            }
        });
    }
}
