/*
 * Stand-in for the app's web service (replaces the unreachable "/webservice/?action=..." server).
 * This class is its in-memory state: the stored entities and the read-only catalogues loaded from
 * stubs/server/seed.json. Test code only, not part of the app.
 */
package com.telrelin.surayeswipe.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public final class Store {

    public static final String[] PROFILE_FIELDS = {"firstName", "lastName", "email", "gender", "birthDate",
            "DOBHidden", "heightInMeters", "location", "locationCity", "locationState", "locationCountry", "region",
            "homeTown", "jobTitle", "education", "religion", "religiosity", "about"};

    public static final class User {
        public String id, phone = "", facebookId = "", facebookToken = "", deviceToken = "", signupMethod = "",
                firstName = "", lastName = "", email = "", gender = "", birthDate = "", DOBHidden = "0",
                heightInMeters = "", location = "", locationCity = "", locationState = "", locationCountry = "",
                region = "", homeTown = "", jobTitle = "", education = "", religion = "", religiosity = "",
                about = "", membership = "1", membershipEndDate = "", filters = "", regionFilters = "",
                didReadRules = "0", secretMode = "0", addedOn = "", deletedOn = "", deleteReason = "",
                permissionCode = "";
        public int isTrial = 0;
        /** Set when the user removed the app from Facebook; getCardsUpdated with doFBAuthCheck then answers FacebookDeauthorize. */
        public boolean facebookDeauthorized;
        /** Seed accounts with this flag like back whoever likes them (so a new user can get a match). */
        public boolean autoLikeBack;
        /** Id sequence value when the user last opened the match list (matches with a higher id are new). */
        public long matchListSeenSeq;
        /** Set once the Meetups promo for non-members was sent. */
        public boolean meetupPromoSent;

        public String get(String field) {
            try {
                Object v = User.class.getField(field).get(this);
                return v == null ? "" : v.toString();
            } catch (ReflectiveOperationException e) {
                return "";
            }
        }

        public void set(String field, String value) {
            try {
                User.class.getField(field).set(this, value == null ? "" : value);
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(field);
            }
        }
    }

    public static final class Photo {
        public String id, userId, url, addedOn;
        public int order;
    }

    public static final class Upload {
        public String id, userId, contentType;
        public byte[] data;
    }

    public static final class SmsCode {
        public String otp;
    }

    public static final class Decision {
        public String fromUser, toUser, didLike;
    }

    public static final class Match {
        public String id, userA, userB;
    }

    public static final class Message {
        public String id, sender, receiver, body, addedOn;
    }

    public static final class Incident {
        public String reporter, offender, reason, photoId;
    }

    public static final class Suspension {
        public String userId, endDate = "", reason = "", isPermaBan = "0";
    }

    public static final class Permission {
        public String id, userA, userB;
    }

    public static final class Group {
        public String id, name = "", aboutGroup = "", createdBy, addedOn, updatedOn, deletedOn = "";
        public boolean isSolo;
        public final List<String> members = new ArrayList<>();
    }

    public static final class Meetup {
        public String id, headline = "", postingAsGroup = "0", groupId = "0", individualId = "0",
                outsideRegion = "0", homeRegion = "", regionName = "", isSpecificDate = "0", dateOrTimeFrame = "",
                interestedIn = "", gender = "", eventLink = "", createdBy, addedOn, expiresOn, deletedOn = "";
        /** The poster side: the posting group, or the creator's solo group. */
        public String sideGroupId;
    }

    public static final class MeetupMatch {
        public String id, meetupId, meetupGroupId, fromGroupId, meetupTeamLeader, fromUser, isApproved = "0",
                addedOn, updatedOn;
        public boolean approvedPopupShown;
    }

    public static final class MeetupMessage {
        public String id, meetupMatchId, meetupId, sender, body, addedOn, addedOnUtc;
    }

    public static final class Notification {
        public String id, toUser, fromUser, type, meetupId = "", meetupMatchId = "", groupId = "", shown = "0";
    }

    public static final class MeetupPreference {
        public String genderIds = "", regions = "";
    }

    long seq;
    public final Map<String, User> users = new LinkedHashMap<>();
    public final List<Photo> photos = new ArrayList<>();
    public final Map<String, Upload> uploads = new LinkedHashMap<>();
    public final Map<String, SmsCode> smsCodes = new LinkedHashMap<>();
    public final List<Decision> decisions = new ArrayList<>();
    public final List<Match> matches = new ArrayList<>();
    public final List<Message> messages = new ArrayList<>();
    public final List<Incident> incidents = new ArrayList<>();
    public final Map<String, Suspension> suspensions = new LinkedHashMap<>();
    public final List<Permission> permissions = new ArrayList<>();
    public final Map<String, Group> groups = new LinkedHashMap<>();
    public final Map<String, Meetup> meetups = new LinkedHashMap<>();
    public final Map<String, MeetupMatch> meetupMatches = new LinkedHashMap<>();
    public final List<MeetupMessage> meetupMessages = new ArrayList<>();
    public final List<Notification> notifications = new ArrayList<>();
    public final Map<String, MeetupPreference> meetupPreferences = new LinkedHashMap<>();
    /** Pushes waiting for their device (FCM's part): device token to the data payloads, oldest first. */
    public final Map<String, JsonArray> pushes = new LinkedHashMap<>();

    // Read-only catalogues (from the seed file).
    public JsonObject regions = new JsonObject();
    public final List<JsonObject> religions = new ArrayList<>();
    public final List<JsonObject> religiosity = new ArrayList<>();
    public final List<JsonObject> rules = new ArrayList<>();
    public final List<JsonObject> successStories = new ArrayList<>();
    public final Map<String, String> settings = new LinkedHashMap<>();

    /** One id sequence for every entity (meetup and group ids never collide, message ids are unique). */
    public synchronized String nextId() {
        return String.valueOf(++seq);
    }

    /** A user that exists and is not deleted, or null. */
    public synchronized User user(String id) {
        User u = users.get(id);
        return u == null || !u.deletedOn.isEmpty() ? null : u;
    }

    public synchronized User userByPhone(String phone) {
        for (User u : users.values()) {
            if (u.deletedOn.isEmpty() && !phone.isEmpty() && phone.equals(u.phone)) return u;
        }
        return null;
    }

    public synchronized User userByFacebookId(String facebookId) {
        for (User u : users.values()) {
            if (u.deletedOn.isEmpty() && !facebookId.isEmpty() && facebookId.equals(u.facebookId)) return u;
        }
        return null;
    }

    public synchronized List<Photo> photosOf(String userId) {
        return photos.stream().filter(p -> p.userId.equals(userId))
                .sorted(Comparator.comparingInt((Photo p) -> p.order).thenComparing(p -> Long.parseLong(p.id)))
                .collect(Collectors.toList());
    }

    public synchronized Match match(String a, String b) {
        for (Match m : matches) {
            if (m.userA.equals(a) && m.userB.equals(b) || m.userA.equals(b) && m.userB.equals(a)) return m;
        }
        return null;
    }

    public synchronized Decision decision(String from, String to) {
        for (Decision d : decisions) {
            if (d.fromUser.equals(from) && d.toUser.equals(to)) return d;
        }
        return null;
    }

    /** A group that is not deleted, or null. */
    public synchronized Group group(String id) {
        Group g = groups.get(id);
        return g == null || !g.deletedOn.isEmpty() ? null : g;
    }

    /** A meetup that is not deleted, or null. */
    public synchronized Meetup meetup(String id) {
        Meetup m = meetups.get(id);
        return m == null || !m.deletedOn.isEmpty() ? null : m;
    }
}
