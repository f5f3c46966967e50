// Stand-in for AndroidX AudioAttributes helper calls (notification.AudioAttributeHelper): thin calls
// over android.media.AudioAttributes.Builder.
package notification;

import android.media.AudioAttributes;

public final class AudioAttributeHelper {

    private AudioAttributeHelper() {
    }

    public static AudioAttributes.Builder newBuilder() {
        return new AudioAttributes.Builder();
    }

    public static AudioAttributes.Builder setContentType(AudioAttributes.Builder builder, int contentType) {
        return builder.setContentType(contentType);
    }

    public static AudioAttributes.Builder setUsage(AudioAttributes.Builder builder, int usage) {
        return builder.setUsage(usage);
    }

    public static AudioAttributes build(AudioAttributes.Builder builder) {
        return builder.build();
    }
}
