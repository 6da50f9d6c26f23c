/*
 * Stand-in for Mob's analytics SDK: the user that AnalySDK.identifyUser records.
 */
package com.mob.analysdk;

public class User {
    public String name;
}
