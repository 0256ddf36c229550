/*
 * Turns server responses into plain values for repository subclasses after applying
 * FastTransformer's scheduler switch. transform emits the first element of a list result.
 * transformer checks the BaseEntity code and emits data only for code 200, while transformerPmq
 * passes strings through. For session codes, transformer hands off to TokenOld or LoginOut. These
 * act on the activity at the top of FastStackUtil's stack and end the login.
 */
package com.talrovo.firehotcarpad.retrofit1.repository;

import android.accounts.AccountsException;
import android.accounts.NetworkErrorException;
import android.app.Activity;
import android.content.DialogInterface;

import com.aries.library.fast.manager.LoggerManager;
import com.aries.library.fast.retrofit.FastTransformer;
import com.aries.library.fast.util.FastStackUtil;
import com.talrovo.firehotcarpad.R;
import com.talrovo.firehotcarpad.entity.BaseEntity;
import com.talrovo.firehotcarpad.retrofit1.exception.EmptyException;
import com.talrovo.firehotcarpad.utils.AlertViewUtil;
import com.talrovo.firehotcarpad.utils.LoginStatusUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.zip.DataFormatException;

public abstract class BaseRepository1 {
    /**
     * Passes isUserInfo as false, so an empty list fails with EmptyException instead of
     * AccountsException.
     */
    protected <T> Observable<T> transform(Observable<List<T>> observable) {
        return transform(observable, false);
    }

    protected <T> Observable<T> transform(Observable<List<T>> observable, boolean isUserInfo) {
        return FastTransformer.switchSchedulers(observable)
                .flatMap(new Function<List<T>, ObservableSource<T>>() {
                    @Override
                    public ObservableSource<T> apply(List<T> result) throws Exception {
                        // A null list becomes NetworkErrorException. An empty list fails with
                        // AccountsException when user info is being loaded, and with
                        // EmptyException otherwise.
                        if (result == null) {
                            return Observable.error(new NetworkErrorException());
                        }
                        if (result.size() == 0) {
                            if (isUserInfo) {
                                LoggerManager.e("数据为空");
                                return Observable.error(new AccountsException());
                            } else {
                                return Observable.error(new EmptyException("暂无数据"));
                            }
                        }
                        // Only the first element is emitted, so a list [a, b] yields a alone.
                        return Observable.just(result.get(0));
                    }
                });
    }

    <T> Observable<T> transformer(Observable<BaseEntity<T>> upstream) {
        return FastTransformer.switchSchedulers(upstream)
                .flatMap(new Function<BaseEntity<T>, Observable<T>>() {
                    @Override
                    public Observable<T> apply(BaseEntity<T> result) throws Exception {
                        if (result == null) {
                            return Observable.error(new NetworkErrorException());
                        }
                        // Only code 200 with non-null data emits the data. Code 200 with null data
                        // fails with DataFormatException.
                        if (result.code == 200) {
                            if (result.data == null) {
                                return Observable.error(new DataFormatException());//返回数据错误
                            } else {
                                return Observable.just(result.data);
                            }
                        }else if(result.code == 203){
                            TokenOld(result.code);
                            return null;
                        }else if(result.code == 206){
                            LoginOut(result.code);
                            return null;
                        }else if(result.code == 204){
                            TokenOld(result.code);
                            return null;
                        }else {
                            // Any other code fails: with null data as DataFormatException,
                            // otherwise as NetworkErrorException, so code 500 carrying data
                            // reports NetworkErrorException.
                            if (result.data == null) {
                                return Observable.error(new DataFormatException());
                            } else {
                                return Observable.error(new NetworkErrorException());
                            }
                        }
                    }
                });
    }

    private void LoginOut(int code) {
        // Compares the top activity's class name with the login screen, so nothing happens while
        // that screen is already showing.
        Activity activity = FastStackUtil.getInstance().getCurrent();
        if(activity.getClass().getName().equals("com.talrovo.firehotcarpad.moudle.LoginActivity")){
            return;
        }
        // The logout runs only when the dialog's positive button is pressed. loginOut gets false
        // here, whereas TokenOld passes true.
        AlertViewUtil.show(activity, R.string.cf_login, R.string.sure,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        if (whichButton == dialog.BUTTON_POSITIVE) {
                            LoginStatusUtils.loginOut(activity,false);
                        }
                    }
                });
    }

    private void TokenOld(int code) {
        Activity activity = FastStackUtil.getInstance().getCurrent();
        if (activity.getClass().getName().equals("com.talrovo.firehotcarpad.moudle.LoginActivity")) {
            return;
        }
        // No dialog is shown: loginOut is called at once with true.
        LoginStatusUtils.loginOut(activity,true);
    }



    Observable<String> transformerPmq(Observable<String> upstream) {
        // Passes the string through unchanged and maps null to NetworkErrorException.
        return FastTransformer.switchSchedulers(upstream)
                .flatMap(new Function<String, Observable<String>>() {
                    @Override
                    public Observable<String> apply(String result) throws Exception {
                        if (result == null) {
                            return Observable.error(new NetworkErrorException());
                        }else {
                            return Observable.just(result);
                        }
                    }
                });
    }
}
