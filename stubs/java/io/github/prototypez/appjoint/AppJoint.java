// Stand-in for AppJoint's io.github.prototypez.appjoint.AppJoint (AppJoint and its Gradle bytecode plugin are not
// served): service(Class) returns a registered implementation; without a register() call it instantiates the
// @ServiceProvider class named in KNOWN for that interface.
package io.github.prototypez.appjoint;

import io.github.prototypez.appjoint.core.ServiceProvider;

import java.util.HashMap;
import java.util.Map;

public final class AppJoint {
    /** interface name -> @ServiceProvider class name (what the Gradle plugin would have found). */
    private static final Map<String, String> KNOWN = new HashMap<>();
    private static final Map<Class<?>, Object> SERVICES = new HashMap<>();

    static {
        KNOWN.put("cn.galvedex.publicmodule.PublicModuleInterface", "com.galvedex.teslayun.app.AppPublicInterface");
    }

    private AppJoint() {}

    public static synchronized <T> void register(Class<T> service, T implementation) { SERVICES.put(service, implementation); }

    public static synchronized <T> T service(Class<T> service) {
        Object impl = SERVICES.get(service);
        if (impl == null) {
            String name = KNOWN.get(service.getName());
            if (name == null) return null;
            try {
                Class<?> c = Class.forName(name);
                if (!c.isAnnotationPresent(ServiceProvider.class) || !service.isAssignableFrom(c)) return null;
                impl = c.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("AppJoint stand-in: cannot create " + name, e);
            }
            SERVICES.put(service, impl);
        }
        return service.cast(impl);
    }
}
