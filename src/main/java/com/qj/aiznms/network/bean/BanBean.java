package com.qj.aiznms.network.bean;

import java.util.List;

/** The ban status answer {"users": [{"status"}]}; status "0" means the user is not banned. */
public class BanBean {

    private List<UsersDTO> users;

    /**
     * users is null when the key is missing. Compare status with "0" as text.
     */
    public List<UsersDTO> getUsers() {
        return users;
    }

    public static class UsersDTO {
        private String status;

        public String getStatus() {
            return status;
        }
    }
}
