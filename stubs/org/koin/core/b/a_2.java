// Stands in for Koin's obfuscated org.koin.core.definition.BeanDefinition, over koin-core 2.2.3.
package org.koin.core.b;

import java.util.HashMap;
import java.util.List;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KClass;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Properties;

public final class a_2 {
    public final BeanDefinition<Object> definition;

    /** The factory gets the scope and parameters under their facade names. */
    public a_2(org.koin.core.i.c_2 scope, KClass type, org.koin.core.g.a_2 qualifier, Function2 factory, e_2 kind,
            List secondaryTypes, f options, Object properties, Object callbacks, int mask, Object marker) {
        definition = new BeanDefinition<Object>(scope.qualifier(), type, qualifier,
                (s, p) -> factory.invoke(new org.koin.core.i.a_2(s), new org.koin.core.f.a_2(p.getValues())),
                kind.kind, secondaryTypes, options.options, new Properties(new HashMap<>()));
    }
}
