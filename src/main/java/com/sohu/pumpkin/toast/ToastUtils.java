/*
 * Shows toasts through static helpers bound to the application context, which init must store
 * before any show call, or checkInit throws. Each toast is a ToastCompat built from the platform's
 * transient_notification layout and its message TextView, both looked up by name in the android
 * package. On API level 25, show first uses reflection to reach the toast's internal mTN object
 * and its mHandler. It replaces that handler's mCallback with a wrapper that runs the handler's
 * own handleMessage inside a try/catch, so a Throwable raised there is printed instead of
 * propagating.
 */
package com.sohu.pumpkin.toast;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class ToastUtils {

    private static Context appContext;

    public static void init(Context context) {
        // Storing the application context rather than the passed one means the static field never
        // holds an activity.
        appContext = context.getApplicationContext();
    }

    private static void checkInit() {
        if (appContext == null) {
            // Every show method calls this first, so using the class before init fails here with a
            // clear message.
            throw new NullPointerException("Must  call ToastUtils.init(Context context) first");
        }
    }

    public static void showShort(int resId) {
        checkInit();
        ToastCompat.makeToast(appContext, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(String text) {
        checkInit();
        ToastCompat.makeToast(appContext, text, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(int resId) {
        checkInit();
        ToastCompat.makeToast(appContext, resId, Toast.LENGTH_LONG).show();
    }

    public static void showLong(String text) {
        checkInit();
        ToastCompat.makeToast(appContext, text, Toast.LENGTH_LONG).show();
    }


    /**
     * Compat toast.
     *
     * 解决7.1 Toast崩溃的问题
     */
    public static class ToastCompat extends Toast {
        private static final String TAG = "ToastCompat";

        public ToastCompat(Context context) {
            super(context);
        }

        public static Toast makeToast(Context context, CharSequence text, int duration) {
            ToastCompat toast = new ToastCompat(context);
            LayoutInflater inflate = (LayoutInflater) context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);

            Resources resources = context.getResources();

            // Toast.makeText would return a plain Toast. Inflating the system view by hand keeps
            // the object a ToastCompat, so the overridden show runs while the toast still looks
            // standard.
            View toastView =
                    inflate.inflate(resources.getIdentifier("transient_notification", "layout",
                            "android"), null);

            TextView tv = (TextView) toastView.findViewById(resources.getIdentifier("message", "id",
                    "android"));
            // Throws a NullPointerException if the inflated layout has no view with id message.
            tv.setText(text);
            toast.setView(toastView);
            toast.setDuration(duration);

            return toast;
        }


        public static Toast makeToast(Context context, int textId, int duration) throws
                Resources.NotFoundException {
            // getText keeps any styling in the string resource, and a missing id throws
            // Resources.NotFoundException.
            return makeToast(context, context.getResources().getText(textId), duration);
        }

        @Override
        public void show() {
            // The handler is wrapped before super.show, so the wrapper is in place when the system
            // calls back to display the toast.
            if (needsCompat()) {
                hookHandler();
            }
            super.show();
        }

        protected boolean needsCompat() {
            // Only API level 25 gets the hook; every other version uses the plain Toast path.
            return (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1);
        }


        /**
         * Any reflection failure, such as a field missing on this platform build, is printed, and
         * show proceeds without the wrapper.
         */
        private void hookHandler() {
            try {
                Object tn = getFieldValue(this, "mTN");
                if (tn != null) {
                    Object handler = getFieldValue(tn, "mHandler");
                    if (handler != null) {
                        replaceField(handler, "mCallback", new CallbackWrapper((Handler) handler));
                    }
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }

        private static void replaceField(Object object, String fieldName, Object newFieldValue)
                throws Exception {
            Field field = findField(object, fieldName);
            // Clears the FINAL bit in the Field object's accessFlags so the following set can
            // write the field even if it is final.
            Field modifiersField = Field.class.getDeclaredField("accessFlags");
            modifiersField.setAccessible(true);
            modifiersField.setInt(field, field.getModifiers() & ~Modifier.FINAL);
            if (!field.isAccessible()) {
                field.setAccessible(true);
            }
            field.set(object, newFieldValue);
        }

        private static Object getFieldValue(Object object, String name) throws Exception {
            Field field = findField(object, name);
            Object result = null;
            if (field != null) {
                if (!field.isAccessible()) {
                    field.setAccessible(true);
                }
                result = field.get(object);
            }
            return result;
        }

        private static Field findField(Object object, String name) {
            Class clazz = object.getClass();
            // Walks up the class chain because mTN is declared in Toast, a superclass of
            // ToastCompat. It returns null if no class below Object declares the name.
            while (clazz != Object.class) {
                try {
                    return clazz.getDeclaredField(name);
                } catch (NoSuchFieldException ignored) {
                    // ignore
                }
                clazz = clazz.getSuperclass();
            }
            return null;
        }

        private class CallbackWrapper implements Handler.Callback {

            private final Handler handler;

            public CallbackWrapper(Handler handler) {
                this.handler = handler;
            }

            @Override
            public boolean handleMessage(Message msg) {
                try {
                    // Handler.dispatchMessage calls the callback first and skips handleMessage
                    // when the callback returns true. So the wrapper calls handleMessage itself
                    // and returns true, which stops the message being handled twice.
                    handler.handleMessage(msg);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return true;
            }
        }
    }
}
