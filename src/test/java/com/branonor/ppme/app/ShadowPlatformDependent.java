package com.branonor.ppme.app;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * RxJava probes android.os.Build through the system class loader, which here holds the
 * uninstrumented android-all; under Robolectric it answers "not Android" instead.
 */
@Implements(className = "rx.internal.util.PlatformDependent")
public class ShadowPlatformDependent {
    @Implementation
    protected static int resolveAndroidApiVersion() {
        return 0;
    }
}
