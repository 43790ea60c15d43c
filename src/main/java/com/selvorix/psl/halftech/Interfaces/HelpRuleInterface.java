/*
 * Callback that delivers one parsed HelpRules model to its implementer.
 */
package com.selvorix.psl.halftech.Interfaces;

import com.selvorix.psl.halftech.model.HelpRules;

public interface HelpRuleInterface {
    void getHelpAndRules(HelpRules helpRules);
}
