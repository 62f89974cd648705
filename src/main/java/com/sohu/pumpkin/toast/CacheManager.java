/*
 * A process-wide singleton whose synchronized get, put and remove each map a key to one file,
 * using Java serialisation for the content; the other methods are aliases. Errors from reading or
 * writing are logged and swallowed, so callers see only a null or a quiet no-op. The Object that
 * get returns must be cast by the caller.
 */
package com.sohu.pumpkin.toast;

import com.sohu.pumpkin.manager.AppContextHolder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * One store of Serializable objects, a file each under the app's cache dir, so the data outlives
 * the process. Every get and put name reads and writes the same store; a missing or unreadable
 * entry reads as null.
 */
public class CacheManager {

    private static final CacheManager instance = new CacheManager();

    public static CacheManager getInstance() {
        return instance;
    }

    private File file(String key) {
        // mkdirs runs on every access, so the folder comes back after the cache dir is cleared.
        // The key is used as the file name as it is, so it must be a valid name.
        File dir = new File(AppContextHolder.getContext().getCacheDir(), "cache_manager");
        dir.mkdirs();
        return new File(dir, key);
    }

    public synchronized void put(String key, Serializable value) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(key)))) {
            out.writeObject(value);
        } catch (Exception e) {
            LogUtils.error("CacheManager", "put " + key + ": " + e);
        }
    }

    public void putObject(String key, Serializable value) {
        put(key, value);
    }

    public synchronized Object get(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (Exception e) {
            LogUtils.error("CacheManager", "get " + key + ": " + e);
            return null;
        }
    }

    public Object getAsObject(String key) {
        return get(key);
    }

    public Object getObject(String key) {
        return get(key);
    }

    public synchronized void remove(String key) {
        file(key).delete();
    }
}
