// Stands in for Koin's obfuscated org.koin.core.definition.BeanDefinition, over koin-core 2.2.3.
package org.koin.core.b;

import java.util.HashMap;
import java.util.List;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KClass;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import org.koin.core.definition.Properties;

public final class a_2 {
    public final BeanDefinition<Object> definition;

    /** The factory gets Koin's scope and parameters. */
    public a_2(org.koin.core.i.c_2 scope, KClass type, org.koin.core.qualifier.Qualifier qualifier, Function2 factory, Kind kind,
            List secondaryTypes, Options options, Object properties, Object callbacks, int mask, Object marker) {
        // Unlike Koin's BeanDefinition, which keeps the properties and callbacks passed to it,
        // this stub ignores both arguments and the mask, and always gives the definition empty
        // properties.
        definition = new BeanDefinition<Object>(scope.qualifier(), type, qualifier,
                (s, p) -> factory.invoke(s, p),
                kind, secondaryTypes, options, new Properties(new HashMap<>()));
    }
}
