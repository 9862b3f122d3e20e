/*
 * Static helpers that shape JSON output: wrapping data under an _embedded key, turning an
 * equipment bean into an object node with an equipId, adding overview fields on top, and building
 * signal names. The detail builder starts from the plain equipment model, so both outputs share
 * the same base fields. A fixed keyword set is also kept in three forms: a list, a
 * semicolon-joined string and a JSON array.
 */
package com.valtarex.taf.plugin.portalprovider.handler;

import com.valtarex.mtp.commons.json.JsonUtil;
import com.valtarex.taf.commons.rdusdk.model.ITEquip;
import com.valtarex.taf.commons.rdusdk.model.ITOverviewInfo;
import com.valtarex.taf.commons.rdusdk.util.JsonLiteUtil;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ModelHandler {

    private static final String[] RDU_ACS_KEYWORD_ARR = new String[]{};
    /**
     * The list and the array node below hold the same seven words in the same order, so a change
     * to one must be made in the other.
     */
    private static final List<String> RDU_ACS_KEYWORD_LIST = Arrays.asList("WARNING", "dump", "error", "kill",
            "logout", "rm", "shutdown");

    /**
     * Joined with semicolons, this gives WARNING;dump;error;kill;logout;rm;shutdown.
     */
    private static final String RDU_ACS_KEYWORD = StringUtils.join(RDU_ACS_KEYWORD_LIST, ";");

    /**
     * Filled once by the static block below when the class loads.
     */
    private static final ArrayNode RDU_ACS_KEYWORD_ARRAYNODE = JsonUtil.createArrayNode();
    static {
        RDU_ACS_KEYWORD_ARRAYNODE.add("WARNING");
        RDU_ACS_KEYWORD_ARRAYNODE.add("dump");
        RDU_ACS_KEYWORD_ARRAYNODE.add("error");
        RDU_ACS_KEYWORD_ARRAYNODE.add("kill");
        RDU_ACS_KEYWORD_ARRAYNODE.add("logout");
        RDU_ACS_KEYWORD_ARRAYNODE.add("rm");
        RDU_ACS_KEYWORD_ARRAYNODE.add("shutdown");
    }
    /**
     * Combine data to hateoas format
     * @param key
     * @param bussData
     * @return hateoas object node
     */
    public static ObjectNode embedded(String key, JsonNode bussData) {
        // For key "items" and data [1,2] the result is {"_embedded":{"items":[1,2]}}; bussData is
        // attached as the same node, so later changes to it show in the result.
        ObjectNode result = JsonUtil.createObjectNode();
        ObjectNode bussJson = JsonUtil.createObjectNode();
        bussJson.set(key, bussData);
        result.set("_embedded", bussJson);
        return result;
    }


    /**
     * Assembly impi model
     * @param itEquip
     * @return ObjectNode
     */
    public static ObjectNode assemblyToImpiModel(ITEquip itEquip, int equipId) {
        ObjectNode itEquipNodes = JsonLiteUtil.toObjectNode(itEquip);
        // put replaces any equipId field that the bean conversion already produced.
        itEquipNodes.put("equipId", equipId);
        return itEquipNodes;
    }

    /**
     * Assembly impi model
     *
     * @param impiPara
     * @param itOverviewInfo
     * @return ObjectNode
     */
    public static ObjectNode assemblyToImpiDetailModel(ITEquip impiPara, int equipId, ITOverviewInfo itOverviewInfo) {

        ObjectNode impiModel = assemblyToImpiModel(impiPara, equipId);
        // Overview values are written over the base model, so a same-named field from the
        // equipment bean is replaced; itOverviewInfo must not be null, or the first getter call
        // throws.
        impiModel.put("powerStatus", itOverviewInfo.getPowerStatus());
        impiModel.put("macAddress", itOverviewInfo.getMacAddress());
        impiModel.put("equipStatus", itOverviewInfo.getEquipStatus());
        impiModel.put("manufactureName", itOverviewInfo.getManufactureName());
        impiModel.put("productSerialNumber", itOverviewInfo.getProductSerialNumber());
        impiModel.put("bmcRevision", itOverviewInfo.getBmcRevision());
        impiModel.put("biosRevision", itOverviewInfo.getBiosRevision());
        impiModel.put("logStorageCapacity", itOverviewInfo.getLogStorageCapacity());
        impiModel.put("serverTime", itOverviewInfo.getServerTime());

        return impiModel;
    }

    public static String getProgrammaticName(String deviceId, int signalId) {
        // For device "d1" and signal 5 this yields val_nonnormalized_d1_Sample_5.
        return "val_nonnormalized_" + deviceId + "_Sample_" + signalId;
    }

    public void createRelationshipBetweenSiteAndAsset(String siteId, String deviceId) {
        ObjectNode relationshipNode = JsonUtil.createObjectNode();
        relationshipNode.put("sourceId", siteId);
        relationshipNode.put("targetId", deviceId);
    }
}
