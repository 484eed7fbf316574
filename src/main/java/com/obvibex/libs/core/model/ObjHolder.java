/*
 * Lazily created singleton that loads OBJ models from assets on an AsyncTask and caches each
 * result by path. load starts the parse in the background, and the task stores the ObjLoader in
 * the map. onPostExecute runs on the main thread, clears the loading flag and notifies the most
 * recently registered listener.
 */
package com.obvibex.libs.core.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;

import java.util.HashMap;

public class ObjHolder {

    private static ObjHolder instance;

    private ActionListenerInterface listener;

    private final HashMap<String, ObjLoader> map;
    private boolean isLoading;

    /**
     * The enforcer's constructor is private, so only ObjHolder's own code can create one; a null
     * argument throws an Error.
     */
    private ObjHolder(SingletonEnforcer singletonEnforcer) {
        if (singletonEnforcer == null) {
            throw new Error("ObjHolder is a Singleton, use ObjHolder.getInstance()!");
        }

        map = new HashMap<>();
    }

    public static ObjHolder getInstance() {
        if (instance == null) {
            synchronized (ObjHolder.class) {
                if (instance == null) {
                    instance = new ObjHolder(new SingletonEnforcer());
                }
            }
        }
        return instance;
    }

    /**
     * The listener is replaced before the busy check. A call made while another load runs starts
     * nothing, and that running load's result goes to this newest listener.
     */
    public void load(Context context, String path, ActionListenerInterface listener) {
        this.listener = listener;

        if (isLoading) {
            return;
        }

        isLoading = true;

        new ObjLoaderTask().execute(new ObjLoaderVO(context, path));
    }

    public ObjLoader get(String path) {
        return map.get(path);
    }

    public boolean has(String path) {
        // True only for a path that is present with a non-null loader.
        return map.containsKey(path) && map.get(path) != null;
    }

    public interface ActionListenerInterface {
        public void onObjLoaded(ObjLoader objLoader);
    }

    public class ObjLoaderVO {
        public Context context;
        public String path;

        public ObjLoaderVO(Context context, String path) {
            this.context = context;
            this.path = path;
        }
    }

    public static class SingletonEnforcer {
        private SingletonEnforcer() {
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class ObjLoaderTask extends AsyncTask<ObjLoaderVO, Void, ObjLoader> {
        private ObjLoaderTask() {
        }

        @Override
        public ObjLoader doInBackground(ObjLoaderVO... objLoaderVO) {
            ObjLoader objLoader = new ObjLoader(objLoaderVO[0].context, objLoaderVO[0].path);
            map.put(objLoader.getPath(), objLoader);
            return objLoader;
        }

        @Override
        public void onPostExecute(ObjLoader objLoader) {
            isLoading = false;

            if (listener != null) {
                listener.onObjLoaded(objLoader);
            }
        }
    }
}
