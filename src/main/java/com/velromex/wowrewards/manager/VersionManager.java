/*
 * Checks the store for a newer app version at most once per day window and broadcasts
 * Consts.UPDATE_APP when the published version is newer than the installed one. startCheck
 * compares the time kept by AppInfo with now and, once a day has passed, runs GooglePlayVersionApi
 * with this object as its listener. onSuccess then compares versions through isMinorVersion, which
 * reads the installed name from the package manager. Only postponeUpdate records a check time
 * here, so until it is called every startCheck after the window starts another request.
 */
package com.velromex.wowrewards.manager;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.velromex.wowrewards.App;
import com.velromex.wowrewards.api.GooglePlayVersionApi;
import com.velromex.wowrewards.constants.Consts;
import com.velromex.wowrewards.utils.AppInfo;

public class VersionManager implements GooglePlayVersionApi.GetVersionListener{

    private static VersionManager instance;
    private static String currentVersion;
    /**
     * 24 h × 3600 s × 1000 ms, the minimum gap between store lookups.
     */
    private final long MILLIS_ONE_DAY = 86400000;

    /**
     * Created lazily on first call; every caller shares this one listener instance.
     */
    public static VersionManager getInstance() {
        if(instance == null){
            instance = new VersionManager();
        }

        return instance;
    }

    private VersionManager() {
    }

    public void startCheck(){

        // The comparison is strict, so a time saved exactly one day ago does not yet trigger a
        // lookup.
        if((AppInfo.getInstance().getVersionLastCheck() + MILLIS_ONE_DAY) < System.currentTimeMillis()){

            new GooglePlayVersionApi(App.context(), this).execute();
        }

    }

    public void postponeUpdate(){
        AppInfo.getInstance().saveLastVersionCheck();
    }

    @Override
    public void onSuccess(String version) {

        if(isMinorVersion(version)){
            App.context().sendBroadcast(new Intent(Consts.UPDATE_APP));
        }

    }

    /**
     * Compares major, minor and patch in that order and returns true only when the published
     * version is newer. Installed 1.4.2 against published 1.5.0 passes all three early exits and
     * returns true through the minor test. Installed 1.5.0 against 1.4.9 exits false at the minor
     * check, before the larger patch can matter. Parts after the third are ignored. Fewer than
     * three parts, non-numeric text or a null argument throw inside the try and give false.
     */
    public boolean isMinorVersion(String version) {
        try {

            String[] stringGoogle = version.split("\\.");
            String[] currentVersion = getCurrentVersion().split("\\.");

            boolean isMajorNeedUpdate = Integer.parseInt(currentVersion[0]) < Integer.parseInt(stringGoogle[0]);
            boolean isMinorNeedUpdate = Integer.parseInt(currentVersion[1]) < Integer.parseInt(stringGoogle[1]);
            boolean isPatchNeedUpdate  = Integer.parseInt(currentVersion[2]) < Integer.parseInt(stringGoogle[2]);

            if(Integer.parseInt(currentVersion[0]) > Integer.parseInt(stringGoogle[0])){
                return false;
            }

            if(Integer.parseInt(currentVersion[0]) == Integer.parseInt(stringGoogle[0]) &&
                    Integer.parseInt(currentVersion[1]) > Integer.parseInt(stringGoogle[1])){
                return false;
            }

            if(Integer.parseInt(currentVersion[0]) == Integer.parseInt(stringGoogle[0]) &&
                    Integer.parseInt(currentVersion[1]) == Integer.parseInt(stringGoogle[1]) &&
                    Integer.parseInt(currentVersion[2]) > Integer.parseInt(stringGoogle[2])){
                return false;
            }

            return (isMajorNeedUpdate || isMinorNeedUpdate || isPatchNeedUpdate);

        } catch (Exception e) {
            // Malformed version strings are treated as no update available
        }
        return false;
    }

    /**
     * The empty string returned on lookup failure cannot be parsed, so isMinorVersion then answers
     * false.
     */
    private static String getCurrentVersion(){
        PackageInfo pInfo = null;
        try {
            pInfo = App.context().getPackageManager().getPackageInfo(App.context().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
        return pInfo.versionName;
    }
}
