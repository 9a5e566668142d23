/*
 * Glide stream loader for String models that hands every load to a DownloadDataFetcher together
 * with the optional progress listener. The no-argument constructor leaves that listener null.
 */
package com.galvedex.teslayun.util.glide;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.stream.StreamModelLoader;

import java.io.InputStream;

public class DownloadStreamModelLoader implements StreamModelLoader<String> {
    private DownloadProgressListener downloadProgressListener;

    public DownloadStreamModelLoader() {
    }

    public DownloadStreamModelLoader(DownloadProgressListener downloadProgressListener) {
        this.downloadProgressListener = downloadProgressListener;
    }

    @Override
    public DataFetcher<InputStream> getResourceFetcher(final String model, int width, int height) {
        // fetcher that downloads the model's data and reports progress to the listener
        return new DownloadDataFetcher(model, downloadProgressListener);
    }
}
