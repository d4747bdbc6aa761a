// Stand-in for the RateMe library's RateMeDialog (not served by the registries reached here): a
// DialogFragment built in code that shows what its Builder was given and opens the store page.
package com.androidsx.rateme;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

public class RateMeDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle args = getArguments();
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout header = new LinearLayout(getActivity());
        header.setBackgroundColor(args.getInt("headerBackgroundColor"));
        ImageView icon = new ImageView(getActivity());
        icon.setImageResource(args.getInt("appIcon"));
        header.addView(icon);
        TextView name = new TextView(getActivity());
        name.setText(args.getString("appName"));
        name.setTextColor(args.getInt("bodyBackgroundColor"));
        header.addView(name, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        ImageView close = new ImageView(getActivity());
        close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        close.setColorFilter(args.getInt("iconCloseColorFilter"));
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        header.addView(close);

        LinearLayout body = new LinearLayout(getActivity());
        body.setOrientation(LinearLayout.VERTICAL);
        body.setBackgroundColor(args.getInt("bodyBackgroundColor"));
        body.addView(header);
        TextView question = new TextView(getActivity());
        question.setText("Do you like " + args.getString("appName") + "? Please rate it.");
        question.setTextColor(args.getInt("bodyTextColor"));
        body.addView(question);
        RatingBar stars = new RatingBar(getActivity());
        stars.setNumStars(5);
        stars.setRating(args.getInt("defaultStars"));
        body.addView(stars, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        Button rate = new Button(getActivity());
        rate.setText("Rate");
        rate.setTextColor(args.getInt("rateButtonTextColor"));
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(args.getInt("rateButtonPressedBackgroundColor")));
        background.addState(new int[]{}, new ColorDrawable(args.getInt("rateButtonBackgroundColor")));
        rate.setBackground(background);
        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + args.getString("packageName"))));
                } catch (ActivityNotFoundException e) {
                }
                dismiss();
            }
        });
        body.addView(rate);
        dialog.setContentView(body);
        return dialog;
    }

    public static class Builder {
        private final Bundle args = new Bundle();

        public Builder(String packageName, String appName) {
            args.putString("packageName", packageName);
            args.putString("appName", appName);
        }

        public Builder setRateButtonPressedBackgroundColor(int color) {
            args.putInt("rateButtonPressedBackgroundColor", color);
            return this;
        }

        public Builder setRateButtonTextColor(int color) {
            args.putInt("rateButtonTextColor", color);
            return this;
        }

        public Builder setRateButtonBackgroundColor(int color) {
            args.putInt("rateButtonBackgroundColor", color);
            return this;
        }

        public Builder setDefaultNumberOfStars(int stars) {
            args.putInt("defaultStars", stars);
            return this;
        }

        public Builder setBodyBackgroundColor(int color) {
            args.putInt("bodyBackgroundColor", color);
            return this;
        }

        public Builder setIconCloseColorFilter(int color) {
            args.putInt("iconCloseColorFilter", color);
            return this;
        }

        public Builder setBodyTextColor(int color) {
            args.putInt("bodyTextColor", color);
            return this;
        }

        public Builder showAppIcon(int iconResId) {
            args.putInt("appIcon", iconResId);
            return this;
        }

        public Builder setHeaderBackgroundColor(int color) {
            args.putInt("headerBackgroundColor", color);
            return this;
        }

        public RateMeDialog build() {
            RateMeDialog dialog = new RateMeDialog();
            dialog.setArguments(args);
            return dialog;
        }
    }
}
