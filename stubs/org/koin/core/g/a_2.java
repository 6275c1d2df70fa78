// Stands in for Koin's obfuscated org.koin.core.qualifier.Qualifier, over koin-core 2.2.3.
package org.koin.core.g;

public interface a_2 extends org.koin.core.qualifier.Qualifier {
}
