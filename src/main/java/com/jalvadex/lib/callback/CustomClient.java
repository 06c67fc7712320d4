package com.jalvadex.lib.callback;

import com.loopj.android.http.AsyncHttpClient;

/**
 * The app's async HTTP client.
 */
public class CustomClient extends AsyncHttpClient {
}
