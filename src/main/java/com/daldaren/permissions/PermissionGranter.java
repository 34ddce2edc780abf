/*
 * Asks Android for one runtime permission on behalf of a Unity game and sends the outcome back to
 * Unity as the string PERMISSION_GRANTED or PERMISSION_DENIED. grantPermission maps an integer to
 * a permission name. It answers at once when the OS has no runtime permissions or the permission
 * is already held; otherwise it adds a view-less fragment to Unity's current activity. That
 * fragment shows an explanation dialog and requests the permission. When its result arrives, it
 * reports the outcome, and may first offer the app settings screen. The static _fragment field
 * links both halves: the private send helper removes that fragment before forwarding each message.
 */
package com.daldaren.permissions;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.unity3d.player.UnityPlayer;

public class PermissionGranter
{
    /**
     * Holds the fragment added by the latest grantPermission call that had to prompt, so the
     * private send helper can remove it when the answer is sent.
     */
    private static Fragment _fragment;

    /**
     * The fragment's callbacks send through this helper, so their fragment is removed as the
     * answer goes out; grantPermission's immediate answers call UnityPlayer directly and leave any
     * fragment in place.
     */
    private static void UnitySendMessage(String objectName, String methodName, String value)
    {
        if(_fragment != null)
        {
            Log.i("PermissionGranter", "fragment removing");
            FragmentManager fragmentManager = ((Activity) UnityPlayer.currentActivity).getFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(_fragment);
            fragmentTransaction.commit();
        }
        UnityPlayer.UnitySendMessage(objectName, methodName, value);
    }

    /**
     * Integer codes from Unity: 0 gives WRITE_EXTERNAL_STORAGE and 1 gives READ_PHONE_STATE; any
     * other value is logged and thrown, and grantPermission catches it and reports
     * PERMISSION_DENIED.
     */
    public static String getPermissionStringFromEnumInt(int permissionEnum) throws Exception
    {
        String requestedPermission;
        switch (permissionEnum)
        {
            case 0:
                requestedPermission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
                break;
            case 1:
                requestedPermission = Manifest.permission.READ_PHONE_STATE;
                break;
            default:
                Log.e("PermissionGranter", "Error. Unknown permissionEnum " + permissionEnum);
                throw new Exception(String.format("Error. Unknown permissionEnum %d", permissionEnum));
        }
        return requestedPermission;
    }

    /**
     * The four strings are dialog texts: the explanation, the OK/dismiss label, the message shown
     * once further prompts are blocked, and the label of the button that opens app settings; the
     * result reaches the Unity object "PermissionGranter" through
     * permissionRequestCallbackInternal, possibly later.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public static void grantPermission(int permissionEnum, String notificationMessage, String okButton, String settingsMessage, String appSettings)
    {
        Log.i("PermissionGranter", "grantPermission " + permissionEnum);
        // Below API 23 permissions are granted at install. This check runs before the integer is
        // mapped, so an unknown code is reported as granted on such devices.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
        {
            Log.i("PermissionGranter", "Build.VERSION.SDK_INT < 23 ("+ Build.VERSION.SDK_INT + ")");
            UnityPlayer.UnitySendMessage("PermissionGranter", "permissionRequestCallbackInternal", "PERMISSION_GRANTED");
            return;
        }

        try
        {
            String permissionString = getPermissionStringFromEnumInt(permissionEnum);
            if ((ContextCompat.checkSelfPermission((Activity) UnityPlayer.currentActivity, permissionString) == PackageManager.PERMISSION_GRANTED))
            {
                Log.i("PermissionGranter", "already granted");
                UnityPlayer.UnitySendMessage("PermissionGranter", "permissionRequestCallbackInternal", "PERMISSION_GRANTED");
            }
            else
            {
                // Arguments travel in a Bundle and the fragment reads them back in onAttach; the
                // static field keeps the reference for later removal.
                _fragment = GrantPermissionFragment.Create(permissionEnum, permissionString, notificationMessage, okButton, settingsMessage, appSettings);

                FragmentManager fragmentManager = ((Activity) UnityPlayer.currentActivity).getFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                // Container id 0 adds the fragment without a view; its onStart then drives the
                // prompt.
                fragmentTransaction.add(0, _fragment);
                fragmentTransaction.commit();
            }
        }
        catch (Exception e)
        {
            Log.w("PermissionGranter", String.format("Unable to request permission: %s", e.getMessage()));
            UnityPlayer.UnitySendMessage("PermissionGranter", "permissionRequestCallbackInternal", "PERMISSION_DENIED");
        }
    }

    @SuppressLint("ValidFragment")
    public static class GrantPermissionFragment extends Fragment
    {
        private int _permissionEnum; // the request code derived from it starts from 100
        private int _permissionCode;
        private String _permissionString;
        private String _notificationMessage;
        private String _okButton;
        private String _settingsMessage;
        private String _appSettings;

        /**
         * Kept so onStop can dismiss the explanation dialog.
         */
        private AlertDialog _dialog;

        public static GrantPermissionFragment Create(int permissionEnum, String permissionString, String notificationMessage, String okButton, String settingsMessage, String appSettings)
        {
            Bundle bundle = new Bundle();
            bundle.putInt("permissionEnum", permissionEnum);
            bundle.putString("permissionString", permissionString);
            bundle.putString("notificationMessage", notificationMessage);
            bundle.putString("okButton", okButton);
            bundle.putString("settingsMessage", settingsMessage);
            bundle.putString("appSettings", appSettings);

            GrantPermissionFragment fragment = new GrantPermissionFragment();
            fragment.setArguments(bundle);

            return fragment;
        }

        /**
         * The public no-argument constructor lets the framework recreate the fragment; all state
         * comes from the arguments Bundle.
         */
        public GrantPermissionFragment(){ }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onAttach(Context context)
        {
            super.onAttach(context);

            // onAttach runs before onStart, so these fields are set before the dialog and the
            // request use them.
            Bundle bundle = getArguments();
            _permissionEnum = bundle.getInt("permissionEnum");
            // Enum 0 gives 100 + 0*1000 = 100 and enum 1 gives 100 + 1*1000 = 1100;
            // onRequestPermissionsResult compares the incoming code with this value.
            _permissionCode = 100 + _permissionEnum * 1000;
            _permissionString = bundle.getString("permissionString");
            _notificationMessage = bundle.getString("notificationMessage");
            _okButton = bundle.getString("okButton");
            _settingsMessage = bundle.getString("settingsMessage");
            _appSettings = bundle.getString("appSettings");
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
        {
            Log.i("PermissionGranter", "onRequestPermissionsResult");

            // Only the first entry is checked because one permission is requested; an empty
            // grantResults falls to the denied branch.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
                Log.i("PermissionGranter", "PERMISSION_GRANTED");
                PermissionGranter.UnitySendMessage("PermissionGranter", "permissionRequestCallbackInternal", "PERMISSION_GRANTED");
            }
            else
            {
                Log.i("PermissionGranter", "PERMISSION_DENIED");
                // A mismatched request code or an empty permissions array reports denied without
                // the settings dialog.
                if (requestCode == _permissionCode && permissions.length > 0)
                {
                    // After a denial, a false rationale means the system will not show its prompt
                    // again, so the user is offered the app settings screen instead.
                    if (!shouldShowRequestPermissionRationale(permissions[0]))
                    {
                        Log.i("PermissionGranter", "\"never ask again\" was checked");
                        final AlertDialog.Builder builder = new AlertDialog.Builder(UnityPlayer.currentActivity);
                        builder.setMessage(_settingsMessage)
                                .setNegativeButton(_okButton, new DialogInterface.OnClickListener()
                                {
                                    public void onClick(DialogInterface dialog, int id)
                                    {
                                        PermissionGranter.UnitySendMessage("PermissionGranter", "permissionRequestCallbackInternal", "PERMISSION_DENIED");
                                    }
                                })
                                .setPositiveButton(_appSettings, new DialogInterface.OnClickListener()
                                {
                                    public void onClick(DialogInterface dialog, int id)
                                    {
                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + UnityPlayer.currentActivity.getPackageName()));
                                        // The enum value is used as the request code here;
                                        // PERMISSION_DENIED is sent right away, so Unity only
                                        // learns of a change made in settings by calling
                                        // grantPermission again.
                                        UnityPlayer.currentActivity.startActivityForResult(intent, _permissionEnum);
                                        PermissionGranter.UnitySendMessage("PermissionGranter", "permissionRequestCallbackInternal", "PERMISSION_DENIED");
                                    }
                                })
                                .setOnCancelListener(new DialogInterface.OnCancelListener()
                                {
                                    public void onCancel(DialogInterface dialog)
                                    {
                                        // Back or an outside touch cancels the dialog; this also
                                        // reports denied, so each way out of the dialog sends one
                                        // answer.
                                        PermissionGranter.UnitySendMessage("PermissionGranter", "permissionRequestCallbackInternal", "PERMISSION_DENIED");
                                    }
                                });
                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                    }
                    else
                    {
                        //user canceled but not checked "never ask again"
                        PermissionGranter.UnitySendMessage("PermissionGranter", "permissionRequestCallbackInternal", "PERMISSION_DENIED");
                    }
                }
                else
                {
                    //I dont know if this situation possible
                    PermissionGranter.UnitySendMessage("PermissionGranter", "permissionRequestCallbackInternal", "PERMISSION_DENIED");
                }
            }
        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onStart()
        {
            super.onStart();
            Log.i("PermissionGranter", "fragment start");

            // The framework call takes an array, so the single permission is wrapped in a
            // one-element array.
            final String[] permissionsToRequest = new String[1];
            permissionsToRequest[0] = _permissionString;
            Log.i("PermissionGranter", "fragment start " + permissionsToRequest[0]);

            Log.i("PermissionGranter", " should show first explanation");
            AlertDialog.Builder builder = new AlertDialog.Builder(UnityPlayer.currentActivity);
            // Not cancelable, so OK is the only way forward; requestPermissions on this fragment
            // delivers the result to this fragment's onRequestPermissionsResult with
            // _permissionCode.
            builder.setMessage(_notificationMessage).setCancelable(false).setPositiveButton(_okButton, new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int id)
                {
                    requestPermissions(permissionsToRequest, _permissionCode);
                }
            });
            _dialog = builder.create();
            _dialog.show();
        }

        @Override
        public void onStop()
        {
            // onStart builds and shows a new dialog each time the fragment starts, so dismissing
            // it on stop keeps an old one from staying open behind the next.
            super.onStop();
            Log.i("PermissionGranter", "onDestroy");

            if (_dialog != null)
                _dialog.dismiss();
        }
    }
}
