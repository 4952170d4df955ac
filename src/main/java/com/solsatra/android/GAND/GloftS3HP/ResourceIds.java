/*
 * Copies view identifiers into private static int fields inside one static initializer, which the
 * JVM runs once, when the class is first initialized. Most fields take a constant from the
 * generated R.id class. Fifty-two others are given a bare int literal whose digits also form the
 * field's name. The class has no methods and no instance state, so its whole effect is the set of
 * values these fields hold once initialization ends.
 */
package com.solsatra.android.GAND.GloftS3HP;

/**
 * Final, so it cannot be subclassed. With no declared constructor the compiler supplies a public
 * no-argument one, but every field is static, so an instance carries nothing.
 */
public final class ResourceIds {
	/**
	 * One declaration covers every field. Each starts at 0 and keeps that value until the static
	 * block below assigns it, so anything that reads a field during class initialization, before
	 * its assignment, sees 0. The assignments below appear in exactly this declaration order. To
	 * add an entry, put the name at a spot here and its assignment at the matching spot below, and
	 * it stays easy to check that nothing was skipped.
	 */
	private static int resourceIdItemSquareMain, resourceIdViewfinderView,
			resourceIdDemoAssets, resourceIdGetPlusOneButton,
			resourceIdHelpAboutVersion, resourceIdGetProfileButton,
			resourceIdHelpAboutLegal, resourceIdGetAccessTokenButton,
			resourceIdFriendLinkingErrorInvite, resourceIdInviteGirlButton,
			resourceIdToplistitemText, resourceIdTopscoreitemTxtRank,
			resourceIdTipsTopRight, resourceIdTipsBottomRight,
			resourceIdGetStreamForPageButton, resourceIdGetStreamButton,
			resourceIdInviteButton, resourceIdPkgMain,
			resourceIdPostToPageButton, resourceIdPromptPermissionsButton,
			resourceIdPostStatusUpdateButton,
			resourceIdIncomingCallNotification,
			resourceIdInterstitialProgressBar, resourceIdInviteDialogButton,
			resourceIdRankCurrentButton, resourceIdRankOverallButton,
			resourceIdAuthButton, resourceId2131492931, resourceId2131492868,
			resourceId2131492901, resourceId2131492874, resourceId2131492873,
			resourceId2131492876, resourceId2131492867, resourceId2131492872,
			resourceId2131492871, resourceId2131492879, resourceId2131492877,
			resourceId2131493043, resourceId2131493044, resourceId2131493045,
			resourceId2131492884, resourceId2131492883, resourceId2131492878,
			resourceId2131492870, resourceId2131492869, resourceId2131492973,
			resourceId2131492977, resourceId2131492978, resourceId2131492979,
			resourceId2131492965, resourceId2131492980, resourceId2131492986,
			resourceIdRankWeeklyButton, resourceIdShareDialogButton,
			resourceIdSendGiftButton, resourceIdSendChallengeButton,
			resourceIdSelectFriendButton, resourceIdPickProfilesButton,
			resourceIdShareFriendButton, resourceIdPickManyFriendsButton,
			resourceIdShareInviteButton,
			resourceIdServerPosttosheetTestButton,
			resourceIdServerLogoutTestButton,
			resourceIdServerGetTopPlayersTestButton,
			resourceIdServerGetMyProfileTestButton,
			resourceIdServerSaveScoreTestButton,
			resourceIdServerGetScoreRankTestButton,
			resourceIdServerGetScoreLeadersTestButton,
			resourceIdServerPostToFacebookTestButton,
			resourceIdServerGetScoreRankOnlyTestButton,
			resourceIdServerPostToTwitterTestButton,
			resourceIdShowGtalkPresence, resourceIdShowStatusPanel,
			resourceIdSocialCacheTimeSpinner,
			resourceIdSocialCacheLocationSpinner, resourceIdTornEdgeBottom,
			resourceIdTornEdgeTop, resourceIdTornEdgeMiddle,
			resourceIdAuthButtonImage, resourceIdGetPageButton,
			resourceIdMakeApiCallButton, resourceIdGetPermissionsButton,
			resourceIdMyWhereamiButton, resourceIdGetPermissionsDefaultButton,
			resourceIdMyFriendsWhereamiButton,
			resourceIdGetAccessTokenNullCallbackButton,
			resourceIdGetAccessTokenRightAwayButton, resourceIdGameList,
			resourceIdGamelistlabel, resourceIdToplabels,
			resourceIdInterstitialImgOnlineOffersTop,
			resourceIdInterstitialImgOnlineOffersBottom,
			resourceIdInterstitialImgTop, resourceIdLogInButton,
			resourceIdLeaderboardView, resourceIdMyScoreList,
			resourceIdStatBtnChangeLeaderboardType, resourceIdTopscorelist,
			resourceIdStatBtnChangeGame, resourceIdTopscoresheadings,
			resourceIdMyscorelabel, resourceIdScoreList,
			resourceIdAchievementSeparator, resourceIdAchievementStartTime,
			resourceIdGetStreamItem, resourceId2131492972,
			resourceId2131492969, resourceId2131492990, resourceId2131492913,
			resourceId2131492939, resourceId2131492886, resourceId2131492882,
			resourceId2131492881, resourceId2131492930, resourceId2131492925,
			resourceId2131492929, resourceId2131492928, resourceId2131492926,
			resourceId2131492927, resourceId2131492924, resourceId2131492915,
			resourceId2131492966, resourceId2131492949, resourceId2131492954,
			resourceId2131492975, resourceId2131492961, resourceId2131492964,
			resourceId2131492983, resourceId2131492984, resourceId2131493014,
			resourceId2131492950, resourceIdAuthButtonText,
			resourceIdPublisher, resourceIdScoreRowTime,
			resourceIdScoreRowTimeVr, resourceIdItemSquareMark,
			resourceIdItemShortMark, resourceIdAchievementTopItem,
			resourceIdToplistItemIcon, resourceIdTopscoreItemIcon,
			resourceIdScoreRankItemText, resourceIdScoreUserItemText,
			resourceIdTopPlayerItemText, resourceIdItemSquareImage,
			resourceIdImgMain, resourceIdItemShortImage,
			resourceIdAchievementPercent, resourceIdPubLogo,
			resourceIdImgMainFlip, resourceIdDacData, resourceIdScoreRowName,
			resourceIdDacRedeem, resourceIdDistribBtnCancel,
			resourceIdDacWallet, resourceIdLoadingImg, resourceIdLoadingBar,
			resourceIdIncrement, resourceIdLoadingTxt, resourceIdImgApplo,
			resourceIdEmailButton, resourceIdRealUser,
			resourceIdEventEditName, resourceIdEventEditLocation,
			resourceIdInvitesLayout, resourceIdItemText,
			resourceIdDistribBtnLaunch, resourceIdDistribTxtCoupon,
			resourceIdInvitePhotos,
			resourceIdInterstitialProgressBarBelowFlip,
			resourceIdChangeEmail, resourceIdRandomizeEventButton,
			resourceIdPutEventDialog, resourceIdGetShareButton,
			resourceIdInviteSelectAll, resourceIdDemoEvent,
			resourceIdFriendsLayout, resourceIdGetEventDialog,
			resourceIdLogoutButton, resourceIdItemSquareText,
			resourceIdGetShareDialogButton, resourceIdLoadingPerc,
			resourceIdGetEventButton;

	static {
		// Each R.id-backed field is named resourceId plus the resource name in camel case, so
		// item_square_main becomes resourceIdItemSquareMain. Keeping that mapping lets the field
		// for any layout id be found from the resource name alone.
		resourceIdItemSquareMain = R.id.item_square_main;
		resourceIdViewfinderView = R.id.viewfinder_view;
		resourceIdDemoAssets = R.id.demo_assets;
		resourceIdGetPlusOneButton = R.id.get_plus_one_button;
		resourceIdHelpAboutVersion = R.id.help_about_version;
		resourceIdGetProfileButton = R.id.get_profile_button;
		resourceIdHelpAboutLegal = R.id.help_about_legal;
		resourceIdGetAccessTokenButton = R.id.get_access_token_button;
		resourceIdFriendLinkingErrorInvite = R.id.friend_linking_error_invite;
		resourceIdInviteGirlButton = R.id.invite_girl_button;
		// Resource names are copied as spelled, with no word breaks added: toplistitem_text gives
		// resourceIdToplistitemText, while the separate toplist_item_icon entry further down gives
		// resourceIdToplistItemIcon.
		resourceIdToplistitemText = R.id.toplistitem_text;
		resourceIdTopscoreitemTxtRank = R.id.topscoreitem_txt_rank;
		resourceIdTipsTopRight = R.id.tips_top_right;
		resourceIdTipsBottomRight = R.id.tips_bottom_right;
		resourceIdGetStreamForPageButton = R.id.get_stream_for_page_button;
		resourceIdGetStreamButton = R.id.get_stream_button;
		resourceIdInviteButton = R.id.invite_button;
		resourceIdPkgMain = R.id.pkg_main;
		resourceIdPostToPageButton = R.id.post_to_page_button;
		resourceIdPromptPermissionsButton = R.id.prompt_permissions_button;
		resourceIdPostStatusUpdateButton = R.id.post_status_update_button;
		resourceIdIncomingCallNotification = R.id.incoming_call_notification;
		resourceIdInterstitialProgressBar = R.id.interstitial_progress_bar;
		resourceIdInviteDialogButton = R.id.invite_dialog_button;
		resourceIdRankCurrentButton = R.id.rank_current_button;
		resourceIdRankOverallButton = R.id.rank_overall_button;
		resourceIdAuthButton = R.id.auth_button;
		// From here up to the rank_weekly_button assignment come 26 fields fed by int literals
		// instead of R.id, and each field name repeats its own value, so resourceId2131492931
		// holds 2131492931. Unlike the R.id entries, these numbers are fixed in source and stay as
		// written when the R class is regenerated.
		resourceId2131492931 = 2131492931;
		resourceId2131492868 = 2131492868;
		resourceId2131492901 = 2131492901;
		resourceId2131492874 = 2131492874;
		resourceId2131492873 = 2131492873;
		resourceId2131492876 = 2131492876;
		resourceId2131492867 = 2131492867;
		resourceId2131492872 = 2131492872;
		resourceId2131492871 = 2131492871;
		resourceId2131492879 = 2131492879;
		resourceId2131492877 = 2131492877;
		// These three literals run consecutively from 2131493043 to 2131493045 and are the largest
		// in the class. The smallest, 2131492867, is 178 below them, so every literal here stays
		// well under int's maximum of 2147483647.
		resourceId2131493043 = 2131493043;
		resourceId2131493044 = 2131493044;
		resourceId2131493045 = 2131493045;
		resourceId2131492884 = 2131492884;
		resourceId2131492883 = 2131492883;
		resourceId2131492878 = 2131492878;
		resourceId2131492870 = 2131492870;
		resourceId2131492869 = 2131492869;
		resourceId2131492973 = 2131492973;
		resourceId2131492977 = 2131492977;
		resourceId2131492978 = 2131492978;
		resourceId2131492979 = 2131492979;
		resourceId2131492965 = 2131492965;
		resourceId2131492980 = 2131492980;
		resourceId2131492986 = 2131492986;
		// R.id assignments resume here, still in the same order as the field list above.
		resourceIdRankWeeklyButton = R.id.rank_weekly_button;
		resourceIdShareDialogButton = R.id.share_dialog_button;
		resourceIdSendGiftButton = R.id.send_gift_button;
		resourceIdSendChallengeButton = R.id.send_challenge_button;
		resourceIdSelectFriendButton = R.id.select_friend_button;
		resourceIdPickProfilesButton = R.id.pick_profiles_button;
		resourceIdShareFriendButton = R.id.share_friend_button;
		resourceIdPickManyFriendsButton = R.id.pick_many_friends_button;
		resourceIdShareInviteButton = R.id.share_invite_button;
		// The server test-button group keeps the resource names word for word, including
		// posttosheet without separators, so that resource becomes
		// resourceIdServerPosttosheetTestButton.
		resourceIdServerPosttosheetTestButton = R.id.server_posttosheet_test_button;
		resourceIdServerLogoutTestButton = R.id.server_logout_test_button;
		resourceIdServerGetTopPlayersTestButton = R.id.server_get_top_players_test_button;
		resourceIdServerGetMyProfileTestButton = R.id.server_get_my_profile_test_button;
		resourceIdServerSaveScoreTestButton = R.id.server_save_score_test_button;
		resourceIdServerGetScoreRankTestButton = R.id.server_get_score_rank_test_button;
		resourceIdServerGetScoreLeadersTestButton = R.id.server_get_score_leaders_test_button;
		resourceIdServerPostToFacebookTestButton = R.id.server_post_to_facebook_test_button;
		resourceIdServerGetScoreRankOnlyTestButton = R.id.server_get_score_rank_only_test_button;
		resourceIdServerPostToTwitterTestButton = R.id.server_post_to_twitter_test_button;
		resourceIdShowGtalkPresence = R.id.show_gtalk_presence;
		resourceIdShowStatusPanel = R.id.show_status_panel;
		resourceIdSocialCacheTimeSpinner = R.id.social_cache_time_spinner;
		resourceIdSocialCacheLocationSpinner = R.id.social_cache_location_spinner;
		resourceIdTornEdgeBottom = R.id.torn_edge_bottom;
		resourceIdTornEdgeTop = R.id.torn_edge_top;
		resourceIdTornEdgeMiddle = R.id.torn_edge_middle;
		resourceIdAuthButtonImage = R.id.auth_button_image;
		resourceIdGetPageButton = R.id.get_page_button;
		resourceIdMakeApiCallButton = R.id.make_api_call_button;
		resourceIdGetPermissionsButton = R.id.get_permissions_button;
		resourceIdMyWhereamiButton = R.id.my_whereami_button;
		resourceIdGetPermissionsDefaultButton = R.id.get_permissions_default_button;
		resourceIdMyFriendsWhereamiButton = R.id.my_friends_whereami_button;
		// Both ids share the get_access_token prefix with get_access_token_button above, but each
		// is a separate resource and gets its own field.
		resourceIdGetAccessTokenNullCallbackButton = R.id.get_access_token_null_callback_button;
		resourceIdGetAccessTokenRightAwayButton = R.id.get_access_token_right_away_button;
		// game_list and gamelistlabel are distinct resource names. The first splits into
		// resourceIdGameList, and the second stays one word as resourceIdGamelistlabel.
		resourceIdGameList = R.id.game_list;
		resourceIdGamelistlabel = R.id.gamelistlabel;
		resourceIdToplabels = R.id.toplabels;
		resourceIdInterstitialImgOnlineOffersTop = R.id.interstitial_img_online_offers_top;
		resourceIdInterstitialImgOnlineOffersBottom = R.id.interstitial_img_online_offers_bottom;
		resourceIdInterstitialImgTop = R.id.interstitial_img_top;
		resourceIdLogInButton = R.id.log_in_button;
		resourceIdLeaderboardView = R.id.leaderboard_view;
		resourceIdMyScoreList = R.id.my_score_list;
		resourceIdStatBtnChangeLeaderboardType = R.id.stat_btn_change_leaderboard_type;
		resourceIdTopscorelist = R.id.topscorelist;
		resourceIdStatBtnChangeGame = R.id.stat_btn_change_game;
		resourceIdTopscoresheadings = R.id.topscoresheadings;
		resourceIdMyscorelabel = R.id.myscorelabel;
		resourceIdScoreList = R.id.score_list;
		resourceIdAchievementSeparator = R.id.achievement_separator;
		resourceIdAchievementStartTime = R.id.achievement_start_time;
		resourceIdGetStreamItem = R.id.get_stream_item;
		// A second block of 26 literal-valued fields follows, again in declaration order and again
		// named after its own values, so resourceId2131492972 is assigned 2131492972. The values
		// are not in numeric order, so a literal's position says nothing about its size.
		resourceId2131492972 = 2131492972;
		resourceId2131492969 = 2131492969;
		resourceId2131492990 = 2131492990;
		resourceId2131492913 = 2131492913;
		resourceId2131492939 = 2131492939;
		resourceId2131492886 = 2131492886;
		resourceId2131492882 = 2131492882;
		resourceId2131492881 = 2131492881;
		resourceId2131492930 = 2131492930;
		resourceId2131492925 = 2131492925;
		resourceId2131492929 = 2131492929;
		resourceId2131492928 = 2131492928;
		resourceId2131492926 = 2131492926;
		resourceId2131492927 = 2131492927;
		resourceId2131492924 = 2131492924;
		resourceId2131492915 = 2131492915;
		resourceId2131492966 = 2131492966;
		resourceId2131492949 = 2131492949;
		resourceId2131492954 = 2131492954;
		resourceId2131492975 = 2131492975;
		resourceId2131492961 = 2131492961;
		resourceId2131492964 = 2131492964;
		resourceId2131492983 = 2131492983;
		resourceId2131492984 = 2131492984;
		// This is the only value in the second block above 2131492990, and the block's largest.
		resourceId2131493014 = 2131493014;
		resourceId2131492950 = 2131492950;
		// From here to the end, every field is again backed by an R.id constant.
		resourceIdAuthButtonText = R.id.auth_button_text;
		resourceIdPublisher = R.id.publisher;
		resourceIdScoreRowTime = R.id.score_row_time;
		// score_row_time and score_row_time_vr are two separate ids, and the trailing _vr becomes
		// Vr in the field name.
		resourceIdScoreRowTimeVr = R.id.score_row_time_vr;
		resourceIdItemSquareMark = R.id.item_square_mark;
		resourceIdItemShortMark = R.id.item_short_mark;
		resourceIdAchievementTopItem = R.id.achievement_top_item;
		resourceIdToplistItemIcon = R.id.toplist_item_icon;
		resourceIdTopscoreItemIcon = R.id.topscore_item_icon;
		resourceIdScoreRankItemText = R.id.score_rank_item_text;
		resourceIdScoreUserItemText = R.id.score_user_item_text;
		resourceIdTopPlayerItemText = R.id.top_player_item_text;
		resourceIdItemSquareImage = R.id.item_square_image;
		resourceIdImgMain = R.id.img_main;
		resourceIdItemShortImage = R.id.item_short_image;
		resourceIdAchievementPercent = R.id.achievement_percent;
		resourceIdPubLogo = R.id.pub_logo;
		resourceIdImgMainFlip = R.id.img_main_flip;
		resourceIdDacData = R.id.dac_data;
		resourceIdScoreRowName = R.id.score_row_name;
		resourceIdDacRedeem = R.id.dac_redeem;
		resourceIdDistribBtnCancel = R.id.distrib_btn_cancel;
		resourceIdDacWallet = R.id.dac_wallet;
		resourceIdLoadingImg = R.id.loading_img;
		resourceIdLoadingBar = R.id.loading_bar;
		resourceIdIncrement = R.id.increment;
		resourceIdLoadingTxt = R.id.loading_txt;
		resourceIdImgApplo = R.id.img_applo;
		resourceIdEmailButton = R.id.email_button;
		resourceIdRealUser = R.id.real_user;
		resourceIdEventEditName = R.id.event_edit_name;
		resourceIdEventEditLocation = R.id.event_edit_location;
		resourceIdInvitesLayout = R.id.invites_layout;
		// The resource name itemText is already camel case, so the field only adds the prefix and
		// becomes resourceIdItemText.
		resourceIdItemText = R.id.itemText;
		resourceIdDistribBtnLaunch = R.id.distrib_btn_launch;
		resourceIdDistribTxtCoupon = R.id.distrib_txt_coupon;
		resourceIdInvitePhotos = R.id.invite_photos;
		// interstitial_progress_bar_below_flip maps part by part to
		// resourceIdInterstitialProgressBarBelowFlip, which is a separate field from
		// resourceIdInterstitialProgressBar assigned earlier.
		resourceIdInterstitialProgressBarBelowFlip = R.id.interstitial_progress_bar_below_flip;
		resourceIdChangeEmail = R.id.change_email;
		resourceIdRandomizeEventButton = R.id.randomize_event_button;
		resourceIdPutEventDialog = R.id.put_event_dialog;
		resourceIdGetShareButton = R.id.get_share_button;
		resourceIdInviteSelectAll = R.id.invite_select_all;
		resourceIdDemoEvent = R.id.demo_event;
		resourceIdFriendsLayout = R.id.friends_layout;
		resourceIdGetEventDialog = R.id.get_event_dialog;
		resourceIdLogoutButton = R.id.logout_button;
		resourceIdItemSquareText = R.id.item_square_text;
		resourceIdGetShareDialogButton = R.id.get_share_dialog_button;
		resourceIdLoadingPerc = R.id.loading_perc;
		// Last assignment. Once it runs, every declared field has been assigned exactly once, and
		// the class holds no other state.
		resourceIdGetEventButton = R.id.get_event_button;
	}
}
