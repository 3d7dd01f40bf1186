/*
 * Holds one shared NamedToken constant named "RESUME_TOKEN" with the number 1.
 */
package app.core;

public abstract class ResumeTokens {
    public static final NamedToken resumeToken = new NamedToken("RESUME_TOKEN", 1);
}
