/*
 * Base activity for list-based settings screens: it holds an inflater and a list view for
 * subclasses, and it declares the item models and row holders such screens use. Each item model
 * extends SettingItem, whose kind field tells the items apart. Constructors take kind from an
 * argument, except TextSettingItem, which fixes it at 1, and TitleSettingItem, which leaves it at
 * 0. The holders extend BaseItemHolder with left and right text views and keep the child views of
 * one list row.
 */
package com.galrarel.qianbao.im.ui.message;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseActivity;

public abstract class ChatSettingActivity extends BaseActivity {

    /**
     * Nothing in this class assigns these fields, so subclasses must set them before use.
     */
    protected LayoutInflater inflater;
    protected ListView listView;

    static final class ArrowItemHolder extends BaseItemHolder {

        TextView titleView;
        TextView summaryView;
        ImageView arrowView;
        ImageView badgeView;
        View rootView;
    }

    static final class ButtonItemHolder extends BaseItemHolder {
       
        Button button;
    }

    static class BaseItemHolder {
        TextView leftText;
        TextView rightText;
    }

    static class DetailSettingItem extends SettingItem {

        public String subtitle;
        public String title;
        public boolean checked;

        public DetailSettingItem(String title, String subtitle, int kind, boolean checked) {
            this.title = title;
            this.subtitle = subtitle;
            this.kind = kind;
            this.checked = checked;
        }
    }

    static class TextSettingItem extends SettingItem {

        public int style;

        public String subtitle;
        public String title;
        public boolean checked;

        public TextSettingItem(String title, String subtitle) {
            this.title = title;
            this.subtitle = subtitle;
            // A text item starts with style 0, kind 1 and checked false.
            this.style = 0;
            this.kind = 1;
            this.checked = false;
        }
    }

    static final class RadioItemHolder extends BaseItemHolder {
        
        TextView titleView;
        ImageView switchView;
        ImageView checkView;
        View rootView;
    }

    static class RadioSettingItem extends SettingItem {

        public int group;
        public int iconRes;
        public String title;
        public boolean checked;

        public RadioSettingItem(String title, int group, int kind, boolean checked) {
            this.title = title;
            // Every radio item gets the same selector drawable; the group and kind are stored as
            // given.
            this.iconRes = R.drawable.setting_radio_img_selector;
            this.group = group;
            this.kind = kind;
            this.checked = checked;
        }
    }

    static class SettingItem {

        /**
         * This stays 0 when a constructor does not set it, as in TitleSettingItem.
         */
        public int kind;
    }

    static class SwitchSettingItem extends SettingItem {

        public int iconRes;
        public String title;
        public boolean checked;

        public SwitchSettingItem(String title, int iconRes, int kind, boolean checked) {
            this.title = title;
            this.iconRes = iconRes;
            this.kind = kind;
            this.checked = checked;
        }
    }

    static class TitleSettingItem extends SettingItem {

        public String title;

        public TitleSettingItem(String title) {
            this.title = title;
        }
    }
}
