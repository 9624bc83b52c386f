/*
 * Fills the personal page and carries out its actions, each as an Rx chain that works on an IO
 * thread and updates views on the main thread. loadData shows the version name, the logo and the
 * cache size, then checks the API's version quietly; checkUpdate runs the same check but also
 * toasts the result. Showing and clearing the cache share showCacheSize, which runs a size
 * computation in the background and prints the formatted bytes. Network answers are used only
 * while the host activity is there and the status is 0. Failures, including those of the cache
 * work, only print a stack trace.
 */
package com.norriren.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.format.Formatter;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app855467.R;
import com.norriren.shoppingguide.model.response.ResponseEveryRushIntentData;
import com.norriren.shoppingguide.model.response.ResponsePersonalShare;
import com.norriren.shoppingguide.model.response.ResponsePersonalVersion;
import com.norriren.shoppingguide.net.ApiClient;
import com.norriren.shoppingguide.net.ApiService;
import com.norriren.shoppingguide.net.RequestParamUtil;
import com.norriren.shoppingguide.presenter.fpresenter.contract.PersonalPresenter;
import com.norriren.shoppingguide.ui.fragment.view.PersonalView;
import com.norriren.shoppingguide.util.web.WebPageUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The personal centre: the app's version, its cache size and logo, the API's version remind,
 * clearing the cache (Glide's caches included), sharing, and the pages its entries open.
 */
public class PersonalPresenterImpl implements PersonalPresenter {

    /**
     * Shared error handler for every chain here, so no failure reaches the user.
     */
    private static final Action1<Throwable> LOG_ERROR = new Action1<Throwable>() {
        @Override
        public void call(Throwable throwable) {
            throwable.printStackTrace();
        }
    };

    private final PersonalView view;

    public PersonalPresenterImpl(PersonalView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        final Activity activity = view.getHostActivity();
        try {
            String versionName = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
            // The version name is formatted into a string resource rather than shown bare.
            view.getTvPersonalVersionName().setText(activity.getString(R.string.personal_version_name, versionName));
        } catch (PackageManager.NameNotFoundException e) {
            // the app's own package is always installed
        }
        Glide.with(activity).load(R.drawable.ic_personal_logo).into(view.getImagePersonalTopLogo());
        showCacheSize(new Callable<Long>() {
            @Override
            public Long call() {
                return sizeOf(activity.getCacheDir());
            }
        });
        // false keeps the startup check silent: the views update but no toast shows.
        checkVersion(false);
    }

    @Override
    public void openTradePage(int code) {
        // Trade pages and other pages share one route; only the code differs.
        openPageOfCode(code);
    }

    @Override
    public void openPage(int code) {
        openPageOfCode(code);
    }

    /**
     * Empties the app's cache dir, where Glide's disk cache lives, and Glide's memory cache.
     */
    @Override
    public void clearCache() {
        final Activity activity = view.getHostActivity();
        // Glide clears its memory cache only on the main thread and its disk cache only off it,
        // hence the split around showCacheSize.
        Glide.get(activity).clearMemory();
        showCacheSize(new Callable<Long>() {
            @Override
            public Long call() {
                Glide.get(activity).clearDiskCache();
                // Only the entries inside the cache dir are deleted; the dir itself stays.
                File[] files = activity.getCacheDir().listFiles();
                if (files != null) {
                    for (File file : files) {
                        delete(file);
                    }
                }
                // The size is measured after deleting, so the text shows whatever remains.
                return sizeOf(activity.getCacheDir());
            }
        });
    }

    @Override
    public void share() {
        service().getPersonalShare(params("personal/share", null))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ResponsePersonalShare>() {
            @Override
            public void call(ResponsePersonalShare response) {
                Activity activity = view.getHostActivity();
                // A missing activity or a non-zero status drops the answer silently.
                if (activity != null && response.getStatus() == 0) {
                    Intent send = new Intent(Intent.ACTION_SEND);
                    send.setType("text/plain");
                    // The shared text is the API's text and link on separate lines.
                    send.putExtra(Intent.EXTRA_TEXT, response.getData().getText() + "\n" + response.getData().getLink());
                    activity.startActivity(Intent.createChooser(send, activity.getString(R.string.personal_share_title)));
                }
            }
        }, LOG_ERROR);
    }

    @Override
    public void checkUpdate() {
        checkVersion(true);
    }

    /**
     * Asks the API for its latest version and shows the remind; tells the user when asked to.
     */
    private void checkVersion(final boolean tell) {
        service().getPersonalVersion(params("personal/version", null))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ResponsePersonalVersion>() {
            @Override
            public void call(ResponsePersonalVersion response) {
                Activity activity = view.getHostActivity();
                if (activity == null || response.getStatus() != 0) {
                    return;
                }
                // newer decides both the remind mark and which notification string is used.
                boolean newer = response.getData().isNewer();
                String notification = newer
                        ? activity.getString(R.string.personal_version_newer, response.getData().getVersion())
                        : activity.getString(R.string.personal_version_latest);
                view.getTvPersonalVersionNameRemind().setVisibility(newer ? View.VISIBLE : View.GONE);
                view.getTvPersonalVersionNameNotification().setText(notification);
                // The version row only appears once an answer has arrived.
                view.getLinearVersionName().setVisibility(View.VISIBLE);
                if (tell) {
                    Toast.makeText(activity, notification, Toast.LENGTH_SHORT).show();
                }
            }
        }, LOG_ERROR);
    }

    private void openPageOfCode(final int code) {
        // The code goes into the request and, unchanged, into openUrl.
        service().getPersonalPageUrl(params("personal/page", String.valueOf(code)))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ResponseEveryRushIntentData>() {
            @Override
            public void call(ResponseEveryRushIntentData response) {
                Activity activity = view.getHostActivity();
                if (activity != null && response.getStatus() == 0) {
                    WebPageUtil.openUrl(activity, response.getData().getUrl(), code);
                }
            }
        }, LOG_ERROR);
    }

    private void showCacheSize(Callable<Long> size) {
        // fromCallable runs the computation, which may delete files, on the IO thread when
        // subscribed.
        Observable.fromCallable(size)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long bytes) {
                Activity activity = view.getHostActivity();
                if (activity != null) {
                    view.getTvPersonalCacheSize().setText(Formatter.formatFileSize(activity, bytes));
                }
            }
        }, LOG_ERROR);
    }

    private ApiService service() {
        return ApiClient.getService("http://mapi.shopguide.example/");
    }

    /**
     * Only the route and, when given, the code are set here; the code is null for the share and
     * version requests.
     */
    private Map<String, String> params(String route, String code) {
        Map<String, Object> params = new HashMap<>();
        params.put("r", RequestParamUtil.encode(route));
        if (code != null) {
            params.put("code", RequestParamUtil.encode(code));
        }
        return RequestParamUtil.buildParams(params, view.getHostActivity());
    }

    private static long sizeOf(File file) {
        // listFiles returns null for a plain file or on an I/O error, and that case counts the
        // file's own length.
        File[] files = file.listFiles();
        if (files == null) {
            return file.length();
        }
        // A directory adds only its children, e.g. files of 3 and 5 bytes plus a subdir holding 2
        // bytes give 10; an empty dir gives 0.
        long size = 0;
        for (File child : files) {
            size += sizeOf(child);
        }
        return size;
    }

    private static void delete(File file) {
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                delete(child);
            }
        }
        // Children go first because a non-empty directory cannot be deleted; a failed delete is
        // ignored.
        file.delete();
    }
}
