/*
 * Contract for synchronously fetching localized text and the active language name.
 */
package cn.galvedex.publicmodule;

import android.content.Context;

public interface PublicModuleInterface {

    String getLanguageContentSync(Context context, String key, String defaultValue);

    String getLanguageNameSync(Context context);

}
