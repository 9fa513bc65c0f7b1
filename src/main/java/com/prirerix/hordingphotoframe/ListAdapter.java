/*
 * Supplies the cells of the exit screen's app grid. Each cell shows the icon at its position with
 * a blink animation. It also shows an Install or Installed label, chosen by asking PackageManager
 * whether pkg at the same position is present. Tapping a cell launches that package if it is
 * installed, and otherwise opens its store page. Rows are recycled through a RecordHolder kept in
 * each row's tag.
 */
package com.prirerix.hordingphotoframe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Parallel to pkg by index; getCount uses this length, so pkg needs at least as many entries.
     */
    private final int[] icons;

    public static String[] pkg={"com.pingax.pinkcherryblossoms3d","com.twinapps.pinkcherryblossom","com.prirerix.hdflowerphotoframe","com.pingax.hdflowerphotoframe","com.twinapps.beautifulpictureframes","com.twinapps.latestphotoframe2018","com.twinapps.amoled4kwallpapers","com.twinapps.roseflowerselfieeditor","com.twinapps.holiphotoframe","com.twinapps.summerphotoframe2018",
            "com.pingax.happyholiphotoframe2018","com.pingax.crazysnapphoto","com.prirerix.holiphotoframehd2018","com.pingax.coloreffecteditphoto","com.prirerix.photocolorblendeffects","com.prirerix.neonphotoframe","com.pingax.neonflowerphotoframe",
            "com.prirerix.nighthdphotoframe","com.prirerix.birthdayhdphotoframe","com.prirerix.calligraphyname","com.prirerix.greetingcardgallery","com.prirerix.royalphotoframe","com.prirerix.kidshdphotoframe","com.prirerix.romanticphotoeditor","com.prirerix.disneyprincessphotoframe",
            "com.prirerix.heavenhdphotoframe","com.prirerix.naturehdphotoframe","com.prirerix.romanticgifphotoframe2018","com.prirerix.rosegifphotoframe","com.prirerix.valentinesms",
            "com.prirerix.bubblephotoframe","com.pingax.valentinedaysms2018","com.pingax.valentinehdwallpaper2018","com.pingax.naturephotoframe","com.pingax.teddybearphotoframe","com.pingax.disneyprincesshdphotoframe","com.pingax.lovephotoeditor","com.pingax.ledwallpaper","com.pingax.videoeditor",
            "mynamepic.pingax","com.pingax.bookphotoframe","com.pingax.nameoncake","com.pingax.valentinephotoframeshd2018","com.pingax.a3dcollagemaker","com.pingax.roselovegifphotoframe","com.pingax.hindishayari2018","com.pingax.bubblephotoframes2018","com.pingax.republicphotoframe2018","com.pingax.photopestatuslikhe"

    };
    public ListAdapter(Context context, int[] icons) {
        this.context = context;
        this.icons = icons;
    }

    /**
     * Caches a row's three child views so that recycled rows skip findViewById.
     */
    static class RecordHolder {
        ImageView imageItem;
        TextView txt_install;
        LinearLayout LLMain;
    }

    @Override
    public int getCount() {
        return icons.length;
    }

    @Override

    public Object getItem(int i) {

        // The grid works only with positions, so no item object or stable id is supplied.
        return null;

    }

    @Override
    public long getItemId(int i) {

        return 0;

    }

    @Override

    public View getView(final int position, View view, ViewGroup viewGroup) {
        View row = view;
        RecordHolder holder;
        if (row == null) {

            // The cast needs an Activity context, or a ClassCastException follows; attachToRoot
            // false lets the parent's layout params apply while the grid adds the row itself.
            row = ((Activity) context).getLayoutInflater().inflate(R.layout.application_adapter, viewGroup, false);

            holder = new RecordHolder();

            holder.imageItem = row.findViewById(R.id.img_grid);
            holder.txt_install = row.findViewById(R.id.txt_install);
            holder.LLMain=row.findViewById(R.id.LLMain);
            row.setTag(holder);

        } else {
            holder = (RecordHolder) row.getTag();
        }
        // A recycled row gets a fresh animation, and its label is recomputed on every bind, so
        // installs show up once a cell is redrawn.
        Animation blinkAnimation = AnimationUtils.loadAnimation(context, R.anim.myanimation);
        holder.imageItem.setImageResource(icons[position]);
        holder.imageItem.startAnimation(blinkAnimation);
        if (appInstalledOrNot(pkg[position])) {
            holder.txt_install.setText("Installed");
        } else {
            holder.txt_install.setText("Install");
        }
        // A new listener is set on each bind and captures this position, so a recycled row opens
        // the package for its current position.
        holder.LLMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String packageName = pkg[position];
                try {
                    // Checked again at tap time, because the app may have been installed or
                    // removed since the label was drawn.
                    if (appInstalledOrNot(packageName)) {
                        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
                        context.startActivity(launchIntent);

                    } else {

                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName));
                        // NEW_TASK starts the store page as a new task; CLEAR_TOP removes any
                        // activities above an existing instance of it in that task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        context.startActivity(intent);
                    }
                } catch (Exception e) {
                    // Any failure to start either intent, such as no app able to open it, is only
                    // printed, so the tap then does nothing visible.
                    e.printStackTrace();
                }
            }
        });

        return row;

    }


    private boolean appInstalledOrNot(String packageName) {
        PackageManager pm = context.getPackageManager();
        boolean app_installed;
        try {
            // Throws NameNotFoundException when the package is absent; the returned info is
            // discarded, because only success matters.
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);

            app_installed = true;

        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }



}
