// Stands in for butterknife.ButterKnife: the 10.x bind() names over butterknife-runtime 10.2.3 (Unbinder, the _ViewBinding classes) and the 6.x inject() names (Finder, Injector, the $$ViewInjector classes) on one class.
package butterknife;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public final class ButterKnife {
    private ButterKnife() {
    }

    /** Binds the activity's views through its _ViewBinding class. */
    public static Unbinder bind(Activity target) {
        return bind(target, target.getWindow().getDecorView());
    }

    /** Binds the dialog's views through its _ViewBinding class. */
    public static Unbinder bind(Dialog target) {
        return bind(target, target.getWindow().getDecorView());
    }

    /**
     * Builds the generated TargetClass_ViewBinding(target, source) of the nearest class in the
     * target's hierarchy that has one. A target without one gets Unbinder.EMPTY.
     */
    public static Unbinder bind(Object target, View source) {
        for (Class<?> type = target.getClass(); type != null && !isFrameworkClass(type); type = type.getSuperclass()) {
            Class<?> bindingClass = generatedClass(type, "_ViewBinding");
            if (bindingClass == null) {
                continue;
            }
            try {
                Constructor<?> constructor = bindingClass.getConstructor(type, View.class);
                return (Unbinder) constructor.newInstance(target, source);
            } catch (NoSuchMethodException | InstantiationException | IllegalAccessException e) {
                throw new RuntimeException("Unable to create binding " + bindingClass.getName(), e);
            } catch (InvocationTargetException e) {
                throw rethrow(e);
            }
        }
        return Unbinder.EMPTY;
    }

    /** Injects the activity's views through its $$ViewInjector class. */
    public static void inject(Activity target) {
        inject(target, target, Finder.ACTIVITY);
    }

    /** Injects views found under source into target through target's $$ViewInjector class. */
    public static void inject(Object target, View source) {
        inject(target, source, Finder.VIEW);
    }

    @SuppressWarnings("unchecked")
    private static void inject(Object target, Object source, Finder finder) {
        for (Class<?> type = target.getClass(); type != null && !isFrameworkClass(type); type = type.getSuperclass()) {
            Class<?> injectorClass = generatedClass(type, "$$ViewInjector");
            if (injectorClass == null) {
                continue;
            }
            try {
                Injector<Object> injector = (Injector<Object>) injectorClass.getDeclaredConstructor().newInstance();
                injector.inject(finder, target, source);
                return;
            } catch (NoSuchMethodException | InstantiationException | IllegalAccessException e) {
                throw new RuntimeException("Unable to inject views for " + target.getClass().getName(), e);
            } catch (InvocationTargetException e) {
                throw rethrow(e);
            }
        }
    }

    private static boolean isFrameworkClass(Class<?> type) {
        String name = type.getName();
        return name.startsWith("android.") || name.startsWith("androidx.") || name.startsWith("java.");
    }

    private static Class<?> generatedClass(Class<?> type, String suffix) {
        try {
            return Class.forName(type.getName() + suffix, true, type.getClassLoader());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    private static RuntimeException rethrow(InvocationTargetException e) {
        Throwable cause = e.getCause();
        if (cause instanceof RuntimeException) {
            return (RuntimeException) cause;
        }
        if (cause instanceof Error) {
            throw (Error) cause;
        }
        return new RuntimeException("Unable to create view binding", cause);
    }

    /** What a $$ViewInjector implements: fills the target's fields and listeners, and clears them. */
    public interface Injector<T> {
        void inject(Finder finder, T target, Object source);

        void reset(T target);
    }

    /** Looks views up in the injection source: a View, an Activity or a Dialog. */
    public enum Finder {
        VIEW {
            @Override
            protected View findView(Object source, int id) {
                return ((View) source).findViewById(id);
            }

            @Override
            protected Context getContext(Object source) {
                return ((View) source).getContext();
            }
        },
        ACTIVITY {
            @Override
            protected View findView(Object source, int id) {
                return ((Activity) source).findViewById(id);
            }

            @Override
            protected Context getContext(Object source) {
                return (Activity) source;
            }
        },
        DIALOG {
            @Override
            protected View findView(Object source, int id) {
                return ((Dialog) source).findViewById(id);
            }

            @Override
            protected Context getContext(Object source) {
                return ((Dialog) source).getContext();
            }
        };

        protected abstract View findView(Object source, int id);

        protected abstract Context getContext(Object source);

        /** The view with this id; throws, naming who needed it, when the source has none. */
        @SuppressWarnings("unchecked")
        public <T> T findRequiredView(Object source, int id, String who) {
            View view = findView(source, id);
            if (view == null) {
                throw new IllegalStateException("Required view '" + resourceName(source, id) + "' with ID " + id
                        + " for " + who + " was not found.");
            }
            return (T) view;
        }

        /** The view as the field's type; the field's assignment checks the type. */
        @SuppressWarnings("unchecked")
        public <T> T castView(View view, int id, String who) {
            return (T) view;
        }

        private String resourceName(Object source, int id) {
            try {
                return getContext(source).getResources().getResourceEntryName(id);
            } catch (RuntimeException e) {
                return String.valueOf(id);
            }
        }
    }
}
