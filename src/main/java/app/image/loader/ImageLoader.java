package app.image.loader;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import g.i.a.a0;
import g.i.a.d0;
import g.i.a.f0;
import g.i.a.i_2;
import g.i.a.j_2;
import g.i.a.m;
import g.i.a.s;
import g.i.a.t;
import g.i.a.v;
import g.i.a.x;

import java.io.File;

public class ImageLoader implements l.a.a.b {
    public Context context;

    public ImageLoader(Context context) {
        this.context = context;
    }

    @Override
    public void a(String url, ImageView imageView) {
        Context context = this.context;
        // lazily builds the shared instance on first use
        if (t.p_2 == null) {
            // Checked again inside the lock so that two threads racing past the outer check build
            // only one instance.
            synchronized (t.class) {
                if (t.p_2 == null) {
                    if (context == null) {
                        throw new IllegalArgumentException("Context must not be null.");
                    }
                    Context applicationContext = context.getApplicationContext();
                    // reading this static field makes sure f0 is initialized
                    StringBuilder sharedBuilder = f0.a;
                    j_2 downloader;
                    // Class.forName throws when the named class is not on the classpath. So s is
                    // used only when that client is bundled, and d0 otherwise.
                    try {
                        Class.forName("com.squareup.okhttp.OkHttpClient");
                        File cacheDir = f0.d(applicationContext);
                        downloader = new s(cacheDir, f0.a(cacheDir));
                    } catch (ClassNotFoundException e) {
                        downloader = new d0(applicationContext);
                    }
                    m cache = new m(applicationContext);
                    v service = new v();
                    t.f_2 transformer = t.f_2.a;
                    a0 stats = new a0(cache);
                    i_2 dispatcher = new i_2(applicationContext, service, t.o, downloader, cache, stats);
                    t.p_2 = new t(applicationContext, dispatcher, cache, null, transformer, null, stats, null, false, false);
                }
            }
        }
        t loader = t.p_2;
        if (url.trim().length() == 0) {
            throw new IllegalArgumentException("Path must not be empty.");
        }
        // The untrimmed url is parsed, so leading or trailing spaces stay in the Uri.
        Uri uri = Uri.parse(url);
        new x(loader, uri, 0).a(imageView, null);
    }
}
