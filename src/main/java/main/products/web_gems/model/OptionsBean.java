/*
 * Holds nested option lists in four groups (parcels, gems, inlays and jades), where each group is
 * a list of entity objects and every entity field is a list of string lists. OptionsBean wraps one
 * OptionsEntity, OptionsEntity holds the four group lists, and each nested entity holds one
 * List<List<String>> per option kind. No method validates, copies or transforms anything: each
 * setter stores the reference it is given, and each getter returns that same reference. Callers
 * therefore share the stored lists and see each other's changes. Every field starts as null until
 * it is set, so readers must allow for null at any level.
 */
package main.products.web_gems.model;

import java.util.List;

/**
 * Top-level wrapper whose only state is the options field, which is public, so reading or
 * replacing it directly has the same effect as going through the accessors.
 */
public class OptionsBean {
    /**
     * Null until setOptions is called or the field is assigned directly; getOptions then returns
     * exactly the object that was stored.
     */
    public OptionsEntity options;

    public void setOptions(OptionsEntity options) {
        this.options = options;
    }

    public OptionsEntity getOptions() {
        return options;
    }

    /**
     * Groups the four entity lists; each may be null, empty or hold any number of entities, and
     * nothing here checks order or duplicates.
     */
    public static class OptionsEntity {
        public List<ParcelsEntity> parcels;
        public List<GemsEntity> gems;
        public List<InlaysEntity> inlays;
        /**
         * This list has no getter or setter in this class, so code reaches it through the public
         * field.
         */
        public List<JadesEntity> jades;

        public void setParcels(List<ParcelsEntity> parcels) {
            this.parcels = parcels;
        }

        /**
         * Returns the stored list itself rather than a copy, so adding or removing parcels through
         * it changes this entity's state.
         */
        public List<ParcelsEntity> getParcels() {
            return parcels;
        }

        public void setGems(List<GemsEntity> gems) {
            this.gems = gems;
        }

        public void setInlays(List<InlaysEntity> inlays) {
            this.inlays = inlays;
        }

        public List<GemsEntity> getGems() {
            return gems;
        }

        public List<InlaysEntity> getInlays() {
            return inlays;
        }

        /**
         * One jade option set (main type, price, status, texture and seven numbered type lists),
         * each kept as a list of string lists with no inner shape enforced here.
         */
        public static class JadesEntity {
            public List<List<String>> MainType;
            public List<List<String>> Price;
            public List<List<String>> Status;
            public List<List<String>> Texture;
            public List<List<String>> Type1;
            public List<List<String>> Type2;
            public List<List<String>> Type3;
            public List<List<String>> Type4;
            public List<List<String>> Type5;
            public List<List<String>> Type6;
            public List<List<String>> Type7;

            /**
             * Returns null when neither setMainType nor a direct field assignment has run.
             */
            public List<List<String>> getMainType() {
                return MainType;
            }

            /**
             * The parameter differs from the capitalized field only in case, so the bare
             * assignment reaches the field without needing this.
             */
            public void setMainType(List<List<String>> mainType) {
                MainType = mainType;
            }

            public List<List<String>> getTexture() {
                return Texture;
            }

            public void setTexture(List<List<String>> texture) {
                Texture = texture;
            }

            public List<List<String>> getPrice() {
                return Price;
            }

            public void setPrice(List<List<String>> price) {
                Price = price;
            }

            public List<List<String>> getStatus() {
                return Status;
            }

            public void setStatus(List<List<String>> status) {
                Status = status;
            }

            public List<List<String>> getType1() {
                return Type1;
            }

            public void setType1(List<List<String>> type1) {
                Type1 = type1;
            }

            public List<List<String>> getType2() {
                return Type2;
            }

            public void setType2(List<List<String>> type2) {
                Type2 = type2;
            }

            public List<List<String>> getType3() {
                return Type3;
            }

            public void setType3(List<List<String>> type3) {
                Type3 = type3;
            }

            public List<List<String>> getType4() {
                return Type4;
            }

            public void setType4(List<List<String>> type4) {
                Type4 = type4;
            }

            public List<List<String>> getType5() {
                return Type5;
            }

            public void setType5(List<List<String>> type5) {
                Type5 = type5;
            }

            public List<List<String>> getType6() {
                return Type6;
            }

            public void setType6(List<List<String>> type6) {
                Type6 = type6;
            }

            public List<List<String>> getType7() {
                return Type7;
            }

            public void setType7(List<List<String>> type7) {
                Type7 = type7;
            }
        }

        /**
         * One parcel option set covering other size, weight, size, shape, color, clarity, place,
         * status and shelf listing, all stored as lists of string lists.
         */
        public static class ParcelsEntity {
            public List<List<String>> OtherSize;
            public List<List<String>> Weight;
            public List<List<String>> Size;
            public List<List<String>> Shape;
            public List<List<String>> Color;
            public List<List<String>> Clarity;
            public List<List<String>> Place;
            public List<List<String>> Status;
            public List<List<String>> OnShelves;

            public List<List<String>> getOtherSize() {
                return OtherSize;
            }

            /**
             * The parameter has exactly the field's name, so this. is required; a bare OtherSize =
             * OtherSize would assign the parameter to itself and leave the field null.
             */
            public void setOtherSize(List<List<String>> OtherSize) {
                this.OtherSize = OtherSize;
            }

            public List<List<String>> getWeight() {
                return Weight;
            }

            public void setWeight(List<List<String>> Weight) {
                this.Weight = Weight;
            }

            public List<List<String>> getSize() {
                return Size;
            }

            public void setSize(List<List<String>> Size) {
                this.Size = Size;
            }

            /**
             * Same pattern as the setters above: the parameter shadows the field, so dropping
             * this. would silently stop the value being stored.
             */
            public void setShape(List<List<String>> Shape) {
                this.Shape = Shape;
            }

            public void setColor(List<List<String>> Color) {
                this.Color = Color;
            }

            public void setClarity(List<List<String>> Clarity) {
                this.Clarity = Clarity;
            }

            public void setPlace(List<List<String>> Place) {
                this.Place = Place;
            }

            public void setStatus(List<List<String>> Status) {
                this.Status = Status;
            }

            public void setOnShelves(List<List<String>> OnShelves) {
                this.OnShelves = OnShelves;
            }

            public List<List<String>> getShape() {
                return Shape;
            }

            public List<List<String>> getColor() {
                return Color;
            }

            public List<List<String>> getClarity() {
                return Clarity;
            }

            public List<List<String>> getPlace() {
                return Place;
            }

            public List<List<String>> getStatus() {
                return Status;
            }

            public List<List<String>> getOnShelves() {
                return OnShelves;
            }
        }

        /**
         * One gem option set; its setters take lowercase parameters, so like JadesEntity they
         * assign the capitalized fields directly.
         */
        public static class GemsEntity {
            public List<List<String>> Place;
            public List<List<String>> Shape;
            public List<List<String>> CertType;
            public List<List<String>> Cut;
            public List<List<String>> Color;
            public List<List<String>> Oiliness;
            public List<List<String>> Weight;
            public List<List<String>> CutMethod;
            public List<List<String>> Process;

            public List<List<String>> getOiliness() {
                return Oiliness;
            }

            public void setOiliness(List<List<String>> oiliness) {
                Oiliness = oiliness;
            }

            /**
             * Stores the caller's list reference as given, so later changes the caller makes to
             * that list also show through getWeight.
             */
            public void setWeight(List<List<String>> weight) {
                Weight = weight;
            }

            public void setPlace(List<List<String>> place) {
                Place = place;
            }

            public void setColor(List<List<String>> color) {
                Color = color;
            }

            public void setProcess(List<List<String>> process) {
                Process = process;
            }

            public void setCut(List<List<String>> cut) {
                Cut = cut;
            }

            public void setCutMethod(List<List<String>> cutMethod) {
                CutMethod = cutMethod;
            }

            public void setCertType(List<List<String>> certType) {
                CertType = certType;
            }

            public void setShape(List<List<String>> shape) {
                Shape = shape;
            }

            public List<List<String>> getWeight() {
                return Weight;
            }

            public List<List<String>> getPlace() {
                return Place;
            }

            public List<List<String>> getColor() {
                return Color;
            }

            public List<List<String>> getProcess() {
                return Process;
            }

            public List<List<String>> getCut() {
                return Cut;
            }

            public List<List<String>> getCutMethod() {
                return CutMethod;
            }

            public List<List<String>> getCertType() {
                return CertType;
            }

            public List<List<String>> getShape() {
                return Shape;
            }
        }

        /**
         * One inlay option set; seven of its thirteen fields have accessor pairs, while Price,
         * Clarity, Technics, Weight, MainColor and Process are reachable only as public fields.
         */
        public static class InlaysEntity {
            public List<List<String>> Style;
            public List<List<String>> Status;
            public List<List<String>> Place;
            public List<List<String>> Price;
            public List<List<String>> Clarity;
            public List<List<String>> Technics;
            public List<List<String>> Type;
            public List<List<String>> IsStock;
            public List<List<String>> MainShape;
            public List<List<String>> Weight;
            public List<List<String>> MainColor;
            public List<List<String>> Material;
            public List<List<String>> Process;

            public void setMainShape(List<List<String>> mainShape) {
                MainShape = mainShape;
            }

            public void setMaterial(List<List<String>> material) {
                Material = material;
            }

            public void setType(List<List<String>> type) {
                Type = type;
            }

            public void setStyle(List<List<String>> style) {
                Style = style;
            }

            public void setPlace(List<List<String>> place) {
                Place = place;
            }

            public void setStatus(List<List<String>> status) {
                Status = status;
            }

            /**
             * IsStock is a list of string lists like every other field here, not a boolean; an
             * empty list or null is kept exactly as given.
             */
            public void setIsStock(List<List<String>> isStock) {
                IsStock = isStock;
            }

            public List<List<String>> getMainShape() {
                return MainShape;
            }

            public List<List<String>> getMaterial() {
                return Material;
            }

            public List<List<String>> getType() {
                return Type;
            }

            public List<List<String>> getStyle() {
                return Style;
            }

            public List<List<String>> getPlace() {
                return Place;
            }

            public List<List<String>> getStatus() {
                return Status;
            }

            /**
             * Returns null if neither setIsStock nor a direct field assignment has run.
             */
            public List<List<String>> getIsStock() {
                return IsStock;
            }
        }
    }
}
