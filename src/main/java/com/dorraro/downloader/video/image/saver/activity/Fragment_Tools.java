/*
 * Tools screen fragment that inflates its layout and wires four buttons. Three of them hand off to
 * listener objects that receive the fragment. The clear-cache button runs a storage-permission
 * gate inline. On a tap, that gate does one of three things: it opens WClearCatchActivity when
 * both storage permissions are granted, sends the user to this app's system settings page, or asks
 * for the permissions with request code 120.
 */
package com.dorraro.downloader.video.image.saver.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dorraro.downloader.video.image.saver.R;
import com.dorraro.downloader.video.image.saver.wclearcatch.WClearCatchActivity;

import androidx.core.content.ContextCompat;

import app.listeners.ToolsToHomeClickListener;
import app.listeners.ToolsToWhatsAppWebClickListener;
import app.listeners.ToolsToDirectChatClickListener;

public class Fragment_Tools extends Fragment {
    /**
     * The click handler refers to these by index, 0 for read and 1 for write, so their order
     * matters.
     */
    public String[] permissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Returns false only when ContextCompat reports the permission as not granted; because
     * isAboveLollipop returns true, the runtime check is made on every call.
     */
    private boolean hasPermission(String permission) {
        if (isAboveLollipop()) {
            if (ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }


    private boolean isAboveLollipop() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view_root = inflater.inflate(R.layout.fragment_tools, container, false);
        Init(view_root);
        return view_root;
    }

    public void Init(View view_root) {
        // Clears the window background of the host activity, which affects the whole activity
        // rather than only this fragment's view.
        getActivity().getWindow().setBackgroundDrawable(null);
        view_root.findViewById(R.id.btn_clearcache).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Both read and write storage must be granted. If they are not, and a rationale
                // should be shown for read storage, they are asked for again.
                if (hasPermission(permissions[0]) && hasPermission(permissions[1])) {
                    Intent intent = new Intent(Fragment_Tools.this.getActivity(), WClearCatchActivity.class);
                    // REORDER_TO_FRONT brings an existing WClearCatchActivity instance in this
                    // task forward instead of stacking a second one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    Fragment_Tools.this.startActivity(intent);
                } else if (!shouldShowRequestPermissionRationale(permissions[0])) {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
                    // The settings page opens as a new task that is not kept in the back stack
                    // history or listed in recents.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    Fragment_Tools.this.startActivityForResult(intent, 120);
                } else {
                    requestPermissions(permissions, 120);
                }
            }
        });
        view_root.findViewById(R.id.btn_wweb).setOnClickListener(new ToolsToWhatsAppWebClickListener(this));
        view_root.findViewById(R.id.btn_directchat).setOnClickListener(new ToolsToDirectChatClickListener(this));
        view_root.findViewById(R.id.btn_styfont).setOnClickListener(new ToolsToHomeClickListener(this));

    }
}
