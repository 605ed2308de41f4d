package com.ralsario.models;

/**
 * Invitation title and text for each share channel.
 */
public class InvitWords {
    public Words WeChat;
    public Words Moments;
    public Words SMS;

    public static class Words {
        public String Title;
        public String Contents;
    }
}
