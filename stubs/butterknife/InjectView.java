// Stands in for ButterKnife 6's butterknife.InjectView annotation (not in butterknife-annotations 10.2.3): marks a field its $$ViewInjector fills.
package butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface InjectView {
    int value();
}
