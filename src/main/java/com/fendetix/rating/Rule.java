/*
 * Declares one check, isRuleMet, which each implementation answers with true or false.
 */
package com.fendetix.rating;

public interface Rule {
    boolean isRuleMet();
}
